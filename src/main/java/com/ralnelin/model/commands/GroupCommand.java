/*
 * Wraps several sibling widgets in a new widget group placed where they were. execute sorts the
 * widgets by container order and records each original index. It places the group's origin at the
 * smallest x and y among the widgets. redo then moves the widgets into the group, with coordinates
 * made relative to that origin. undo removes the group, restores absolute coordinates and
 * reinserts each widget at its recorded index; all widgets are expected to share the first one's
 * container.
 */
package com.ralnelin.model.commands;

import com.ralnelin.model.ModelFactory;
import com.ralnelin.model.Widget;
import com.ralnelin.model.WidgetContainer;
import com.ralnelin.model.WidgetGroup;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Command that puts several widgets into a group.
 */
public class GroupCommand extends ModelCommand {

  private final Widget[] widgets;

  private WidgetContainer oldParent;

  private int[] oldIndex;

  private WidgetGroup group;

  public GroupCommand(Widget[] widgets) {
    if (widgets == null || widgets.length == 0) {
      throw new IllegalArgumentException();
    }
    // The array is cloned so that sorting it later leaves the caller's array untouched.
    this.widgets = widgets.clone();
  }

  @Override
  public void execute() {
    // Sorting by container position lets undo reinsert in ascending index order, so each saved
    // index is still correct when it is used.
    Arrays.sort(widgets, new Comparator<Widget>() {

      @Override
      public int compare(Widget a, Widget b) {
        EList<Widget> widgets = a.getContainer().getWidgets();
        return widgets.indexOf(a) - widgets.indexOf(b);
      }
    });
    oldParent = widgets[0].getContainer();
    oldIndex = new int[widgets.length];
    // Starting at MAX_VALUE makes the first widget always win the minimum. For example, widgets at
    // (10,40) and (30,20) give a group origin of (10,20).
    int groupX = Integer.MAX_VALUE;
    int groupY = Integer.MAX_VALUE;
    for (int i = 0; i < widgets.length; i++) {
      oldIndex[i] = oldParent.getWidgets().indexOf(widgets[i]);
      groupX = Math.min(groupX, widgets[i].getX());
      groupY = Math.min(groupY, widgets[i].getY());
    }

    // Create the group
    group = ModelFactory.eINSTANCE.createWidgetGroup();
    // redo and undo reuse this group instance, so its origin stays the same across every run.
    group.setX(groupX);
    group.setY(groupY);

    redo();
  }

  @Override
  public void redo() {
    oldParent.getWidgets().removeAll(Arrays.asList(widgets));
    for (int i = 0; i < widgets.length; i++) {
      Widget w = widgets[i];
      // Coordinates become relative to the group origin. With origin (10,20), a widget at (30,20)
      // becomes (20,0).
      w.setX(w.getX() - group.getX());
      w.setY(w.getY() - group.getY());
    }
    group.getWidgets().addAll(Arrays.asList(widgets));
    // Places the group where the last selected widget was, shifted left by the widgets removed
    // before it. For example, widgets at indices 1 and 3 of five give 3 - 2 + 1 = 2, which is just
    // after the remaining item that was at index 2.
    oldParent.getWidgets().add(oldIndex[widgets.length - 1] - widgets.length + 1, group);

    updateAffectedObjects(Collections.<EObject>singletonList(group));
  }

  @Override
  public void undo() {
    oldParent.getWidgets().remove(group);
    group.getWidgets().removeAll(Arrays.asList(widgets));
    for (int i = 0; i < widgets.length; i++) {
      Widget w = widgets[i];
      w.setX(group.getX() + w.getX());
      w.setY(group.getY() + w.getY());
    }
    // Inserting in ascending saved-index order restores the original layout, because each earlier
    // insert lands before the later positions.
    for (int i = 0; i < widgets.length; i++) {
      oldParent.getWidgets().add(oldIndex[i], widgets[i]);
    }

    updateAffectedObjects(Arrays.<EObject>asList(widgets));
  }
}
