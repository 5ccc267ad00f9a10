/*
 * Removes an object from the list feature that contains it and puts it back at the same position
 * on undo. execute must run first, because it records the container, feature and index that redo
 * and undo reuse.
 */
package com.ralnelin.model.commands;

import java.util.Collections;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Command that removes an object from a model.
 */
public class DeleteCommand extends ModelCommand {

  private final EObject object;

  private EObject parent;

  private EStructuralFeature containingFeature;

  private int index;

  public DeleteCommand(EObject object) {
    this.object = object;
  }

  @Override
  public void execute() {
    // The container and feature come from the object itself, so the caller only names the object
    // to delete.
    parent = object.eContainer();
    containingFeature = object.eContainingFeature();
    EList list = (EList) parent.eGet(containingFeature);
    // The index is captured before removal so undo can reinsert at the original place. For
    // example, deleting the third of five items stores 2.
    index = list.indexOf(object);
    redo();
  }

  @SuppressWarnings("unchecked")
  @Override
  public void redo() {
    ((EList) parent.eGet(containingFeature)).remove(object);
    updateAffectedObjects(Collections.<EObject>emptyList());
  }

  @SuppressWarnings("unchecked")
  @Override
  public void undo() {
    ((EList) parent.eGet(containingFeature)).add(index, object);
    updateAffectedObjects(Collections.singletonList(object));
  }
}
