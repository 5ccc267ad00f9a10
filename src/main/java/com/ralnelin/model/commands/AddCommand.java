/*
 * Adds an object to a many-valued feature of a parent object and takes it out again on undo. It
 * either appends the object or inserts it at a given index. execute simply delegates to redo, and
 * each run records the affected objects through the base class.
 */
package com.ralnelin.model.commands;

import java.util.Collections;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Command that adds a new element to a model.
 */
public class AddCommand extends ModelCommand {

  private final EObject parent;

  private final EStructuralFeature containingFeature;

  private final EObject object;

  /**
   * The value -1 means append at the end. Any other value goes to EList.add(int, Object), so it
   * must lie between 0 and the current list size.
   */
  private final int index;

  public AddCommand(EObject parent, EObject object, EStructuralFeature containingFeature) {
    this(parent, object, containingFeature, -1);
  }

  public AddCommand(EObject parent, EObject object, EStructuralFeature containingFeature, int index) {
    this.parent = parent;
    this.containingFeature = containingFeature;
    this.object = object;
    this.index = index;
  }

  @SuppressWarnings("unchecked")
  private EList getList() {
    // The list is looked up again on every call rather than cached. The feature must be
    // many-valued, or this cast fails.
    return (EList) parent.eGet(containingFeature);
  }

  @Override
  public void execute() {
    redo();
  }

  @Override
  public void redo() {
    if (index == -1) {
      getList().add(object);
    } else {
      getList().add(index, object);
    }
    updateAffectedObjects(Collections.singletonList(object));
  }

  @Override
  public void undo() {
    // Removes by value rather than by index, so the insert position need not be remembered.
    getList().remove(object);
    updateAffectedObjects(Collections.<EObject>emptyList());
  }
}
