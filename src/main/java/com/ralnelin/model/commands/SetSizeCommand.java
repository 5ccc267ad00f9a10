package com.ralnelin.model.commands;

import com.ralnelin.model.Widget;

import java.util.Collections;

import org.eclipse.emf.ecore.EObject;

/**
 * Command that changes widget size.
 */
public class SetSizeCommand extends ModelCommand {

  private final Widget widget;

  private final int width;

  private final int height;

  private int oldWidth;

  private int oldHeight;

  public SetSizeCommand(Widget widget, int width, int height) {
    this.widget = widget;
    this.width = width;
    this.height = height;
  }

  @Override
  public void execute() {
    oldWidth = widget.getWidth();
    oldHeight = widget.getHeight();
    redo();
  }

  @Override
  public void undo() {
    setSize(oldWidth, oldHeight);
  }

  @Override
  public void redo() {
    setSize(width, height);
  }

  /**
   * Shared by undo and redo. A locked widget keeps its size but is still reported as affected.
   */
  private void setSize(int w, int h) {
    if (!widget.isLocked()) {
      widget.setWidth(w);
      widget.setHeight(h);
    }
    updateAffectedObjects(Collections.<EObject>singletonList(widget));
  }

  /**
   * Creates a command that tells the model to resize the widget to its automatically computed size.
   * 
   * @param widget
   *            the widget to resize
   * @return A command that will resize the widget when run.
   */
  public static SetSizeCommand createAutoSizeCommand(Widget widget) {
    // Width and height of -1 request the computed size. Undo restores the size read at execution.
    return new SetSizeCommand(widget, -1, -1);
  }
}
