/*
 * Hands GEF creation requests deep copies of one template EObject, reporting the template's EClass
 * as the type.
 */
package com.ralnelin.model.util;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gef.requests.CreationFactory;

public class ModelTemplateCreationFactory implements CreationFactory {

	private final EObject object;

	public ModelTemplateCreationFactory(EObject object) {
		if (object == null)
			throw new NullPointerException();

		this.object = object;
	}

	@Override
	public Object getNewObject() {
		// A fresh copy per call keeps edits to created objects away from the stored template.
		return EcoreUtil.copy(object);
	}

	@Override
	public Object getObjectType() {
		return object.eClass();
	}
}
