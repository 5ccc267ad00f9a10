/*
 * Moves an object to a new position within the list feature that contains it. execute records the
 * container, feature and current index, and undo moves the object back to that index. execute must
 * come before redo and undo, because both read the recorded container.
 */
package com.ralnelin.model.commands;

import java.util.Collections;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Command that changes ordering of items in a list.
 */
public class OrderCommand extends ModelCommand {

  private final EObject object;

  private final int newIndex;

  private EObject parent;

  private EStructuralFeature containingFeature;

  private int oldIndex;

  public OrderCommand(EObject object, int newIndex) {
    this.object = object;
    this.newIndex = newIndex;
  }

  @SuppressWarnings("unchecked")
  private EList getList() {
    return (EList) parent.eGet(containingFeature);
  }

  @Override
  public void execute() {
    parent = object.eContainer();
    containingFeature = object.eContainingFeature();
    oldIndex = getList().indexOf(object);
    redo();
  }

  @SuppressWarnings("unchecked")
  @Override
  public void redo() {
    // EList.move shifts the other items rather than swapping them. For example, moving a to index
    // 2 in [a, b, c] gives [b, c, a].
    getList().move(newIndex, object);

    updateAffectedObjects(Collections.singletonList(object));
  }

  @SuppressWarnings("unchecked")
  @Override
  public void undo() {
    // Moving back to the saved index restores the earlier order, because only this object changed
    // place.
    getList().move(oldIndex, object);

    updateAffectedObjects(Collections.singletonList(object));
  }
}
