/*
 * Moves a widget to an absolute x and y and saves the old coordinates in execute for undo. A
 * locked widget is not moved in either direction, but it is still reported as affected.
 */
package com.ralnelin.model.commands;

import com.ralnelin.model.Widget;

import java.util.Collections;

import org.eclipse.emf.ecore.EObject;

/**
 * Command that changes widget position.
 */
public class SetLocationCommand extends ModelCommand {

  private final Widget widget;

  private final int x;

  private final int y;

  private int oldX;

  private int oldY;

  public SetLocationCommand(Widget widget, int x, int y) {
    this.widget = widget;
    this.x = x;
    this.y = y;
  }

  @Override
  public void execute() {
    // The old coordinates are captured before redo changes them. Without this step, undo would
    // restore zeros.
    oldX = widget.getX();
    oldY = widget.getY();
    redo();
  }

  @Override
  public void undo() {
    if (!widget.isLocked()) {
      widget.setX(oldX);
      widget.setY(oldY);
    }
    updateAffectedObjects(Collections.<EObject>singletonList(widget));
  }

  @Override
  public void redo() {
    if (!widget.isLocked()) {
      widget.setX(x);
      widget.setY(y);
    }
    updateAffectedObjects(Collections.<EObject>singletonList(widget));
  }

  /**
   * These getters return the requested target coordinates, which need not match the widget's
   * position when it is locked.
   */
  public int getX() {
    return x;
  }

  public int getY() {
    return y;
  }
}
