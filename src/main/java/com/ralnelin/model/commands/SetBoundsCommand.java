/*
 * Replaces a widget's bounds and restores the previous bounds on undo. In both directions a locked
 * widget is left unchanged, but it is still reported as affected.
 */
package com.ralnelin.model.commands;

import com.ralnelin.model.Widget;

import java.util.Collections;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EObject;

/**
 * Command that changes widget position and size.
 */
public class SetBoundsCommand extends ModelCommand {

  private final Widget widget;

  private final Rectangle bounds;

  private Rectangle oldBounds;

  public SetBoundsCommand(Widget widget, Rectangle bounds) {
    this.widget = widget;
    this.bounds = bounds;
  }

  @Override
  public void execute() {
    // Must run before the first undo, since undo restores whatever bounds were captured here.
    oldBounds = widget.getBounds();
    redo();
  }

  @Override
  public void undo() {
    // A widget that is locked when undo runs keeps its current bounds.
    if (!widget.isLocked()) {
      widget.setBounds(oldBounds);
    }
    updateAffectedObjects(Collections.<EObject>singletonList(widget));
  }

  @Override
  public void redo() {
    if (!widget.isLocked()) {
      widget.setBounds(bounds);
    }
    updateAffectedObjects(Collections.<EObject>singletonList(widget));
  }

  /**
   * Returns the requested bounds, not the widget's actual bounds; the two differ when the widget
   * is locked.
   */
  public Rectangle getBounds() {
    return bounds;
  }
}
