/*
 * Dissolves a widget group. The group is removed from its container, and its widgets take the
 * group's former index, with coordinates changed from group-relative to container coordinates.
 * execute records the container, index and member widgets. undo moves the widgets back into the
 * group and reinserts the group at that index.
 */
package com.ralnelin.model.commands;

import com.ralnelin.model.Widget;
import com.ralnelin.model.WidgetContainer;
import com.ralnelin.model.WidgetGroup;

import java.util.Arrays;
import java.util.Collections;

import org.eclipse.emf.ecore.EObject;

/**
 * Command that detaches all widgets from a group.
 */
public class UngroupCommand extends ModelCommand {

  private final WidgetGroup group;

  private WidgetContainer parent;

  private int index;

  private Widget[] widgets;

  public UngroupCommand(WidgetGroup group) {
    this.group = group;
  }

  @Override
  public void execute() {
    parent = group.getContainer();
    index = parent.getWidgets().indexOf(group);
    // This snapshot of the members lets redo and undo work on a fixed set even after the group's
    // own list has been emptied.
    widgets = group.getWidgets().toArray(new Widget[group.getWidgets().size()]);
    redo();
  }

  @Override
  public void redo() {
    parent.getWidgets().remove(group);
    group.getWidgets().removeAll(Arrays.asList(widgets));
    for (int i = 0; i < widgets.length; i++) {
      Widget w = widgets[i];
      // Converts to container coordinates. For example, a widget at (5,8) inside a group at
      // (100,50) becomes (105,58).
      w.setX(group.getX() + w.getX());
      w.setY(group.getY() + w.getY());
    }
    // The members keep their group order as one contiguous block starting where the group stood.
    parent.getWidgets().addAll(index, Arrays.asList(widgets));

    updateAffectedObjects(Arrays.<EObject>asList(widgets));
  }

  @Override
  public void undo() {
    // undo removes the widgets by value, so it works wherever they ended up in the container.
    parent.getWidgets().removeAll(Arrays.asList(widgets));
    for (int i = 0; i < widgets.length; i++) {
      Widget w = widgets[i];
      w.setX(w.getX() - group.getX());
      w.setY(w.getY() - group.getY());
    }
    group.getWidgets().addAll(Arrays.asList(widgets));
    parent.getWidgets().add(index, group);

    updateAffectedObjects(Collections.<EObject>singletonList(group));
  }
}
