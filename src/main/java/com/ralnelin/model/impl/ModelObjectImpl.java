package com.ralnelin.model.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * Keeps every feature in EMF's reflective settings; the subclasses add the typed accessors.
 */
abstract class ModelObjectImpl extends MinimalEObjectImpl.Container.Dynamic {

	protected ModelObjectImpl(EClass eClass) {
		super(eClass);
	}

	protected Object get(String feature) {
		return eGet(eClass().getEStructuralFeature(feature));
	}

	protected void set(String feature, Object value) {
		eSet(eClass().getEStructuralFeature(feature), value);
	}
}
