/*
 * Sets one feature of a model object to a new value through EMF reflection and restores the
 * earlier value on undo.
 */
package com.ralnelin.model.commands;

import java.util.Collections;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Changes a particular attribute on a model.
 */
public class SetFeatureCommand extends ModelCommand {

  private final EObject object;

  private final EStructuralFeature feature;

  private final Object newValue;

  private Object oldValue;

  public SetFeatureCommand(EObject object, EStructuralFeature feature, Object newValue) {
    this.object = object;
    this.feature = feature;
    this.newValue = newValue;
  }

  @Override
  public void execute() {
    // The old value is read when the command first runs, not in the constructor, so undo restores
    // the state just before that run.
    oldValue = object.eGet(feature);
    redo();
  }

  @Override
  public void redo() {
    object.eSet(feature, newValue);
    updateAffectedObjects(Collections.<EObject>singletonList(object));
  }

  @Override
  public void undo() {
    object.eSet(feature, oldValue);
    updateAffectedObjects(Collections.<EObject>singletonList(object));
  }
}
