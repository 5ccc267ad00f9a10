/*
 * Changes a feature of an object that is held in another object's feature, reading and writing
 * both levels reflectively. execute saves the nested object's current value. redo and undo fetch
 * the nested object again each time, set its feature and write it back to the outer object.
 */
package com.ralnelin.model.commands;

import java.util.Collections;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Command that changes object features one level deeper (childObject.feature).
 */
public class SetNestedFeatureCommand extends ModelCommand {

  private final EObject object;

  private final EStructuralFeature feature;

  private final EStructuralFeature nestedFeature;

  private final Object newValue;

  private Object oldValue;

  public SetNestedFeatureCommand(EObject object, EStructuralFeature feature, EStructuralFeature nestedFeature, Object newValue) {
    this.object = object;
    this.feature = feature;
    this.nestedFeature = nestedFeature;
    this.newValue = newValue;
  }

  @Override
  public void execute() {
    // The outer feature must hold a non-null EObject, because both this cast and the next call
    // depend on it.
    EObject nestedObject = (EObject) object.eGet(feature);
    oldValue = nestedObject.eGet(nestedFeature);
    redo();
  }

  @Override
  public void redo() {
    // The nested object is fetched afresh rather than cached, so these steps act on whatever
    // object the outer feature holds at that moment.
    EObject nestedObject = (EObject) object.eGet(feature);
    nestedObject.eSet(nestedFeature, newValue);
    object.eSet(feature, nestedObject);
    // The outer object, not the nested one, is reported as affected.
    updateAffectedObjects(Collections.<EObject>singletonList(object));
  }

  @Override
  public void undo() {
    EObject nestedObject = (EObject) object.eGet(feature);
    nestedObject.eSet(nestedFeature, oldValue);
    object.eSet(feature, nestedObject);
    updateAffectedObjects(Collections.<EObject>singletonList(object));
  }
}
