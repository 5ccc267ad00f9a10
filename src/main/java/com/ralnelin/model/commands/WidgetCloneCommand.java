/*
 * Adds a copy of a widget to the same container with new bounds and removes the copy on undo. The
 * copy is made once, in execute, so redo re-adds that same instance.
 */
package com.ralnelin.model.commands;

import com.ralnelin.model.Widget;
import com.ralnelin.model.WidgetContainer;

import java.util.Collections;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Command that copies a widget into the same container with new bounds.
 */
public class WidgetCloneCommand extends ModelCommand {

  private final Widget widget;

  private final Rectangle bounds;

  private WidgetContainer parent;

  private Widget clonedWidget;

  public WidgetCloneCommand(Widget widget, Rectangle bounds) {
    this.widget = widget;
    this.bounds = bounds;
  }

  @Override
  public void execute() {
    parent = widget.getContainer();
    // EcoreUtil.copy makes a deep copy of the widget and its contained objects. The copy is not in
    // any container until redo adds it.
    clonedWidget = EcoreUtil.copy(widget);
    clonedWidget.setBounds(bounds);
    redo();
  }

  @Override
  public void redo() {
    // add appends, so the copy goes to the end of the container's list.
    parent.getWidgets().add(clonedWidget);
    updateAffectedObjects(Collections.<EObject>singletonList(clonedWidget));
  }

  @Override
  public void undo() {
    parent.getWidgets().remove(clonedWidget);
    // After undo, the source widget is reported as affected instead of the removed copy.
    updateAffectedObjects(Collections.<EObject>singletonList(widget));
  }
}
