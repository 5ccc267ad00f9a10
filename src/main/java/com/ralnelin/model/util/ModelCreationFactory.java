/*
 * Hands GEF creation requests new model objects of a single EClass, built through ModelFactory and
 * given an optional default string in the structural feature at index 5.
 */
package com.ralnelin.model.util;

import com.ralnelin.model.ModelFactory;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.gef.requests.CreationFactory;

public class ModelCreationFactory implements CreationFactory {
	private final EClass type;
	private final String defaultText;

	public ModelCreationFactory(EClass type, String defaultText) {
		this.type = type;
		this.defaultText = defaultText;
	}

	/**
	 * Each call builds a separate instance, so repeated creations never share one object; a null
	 * defaultText leaves every attribute at its model default.
	 */
	public Object getNewObject() {
		EObject object = ModelFactory.eINSTANCE.create(type);

		if (defaultText != null) {
			// Feature ID 5 is the text attribute
			EStructuralFeature textFeature = type.getEStructuralFeature(5);

			// A type that lacks that feature is still created, just without the default text.
			if (textFeature != null) {
				object.eSet(textFeature, defaultText);
			}
		}

		return object;
	}

	public Object getObjectType() {
		return type;
	}
}
