/*
 * Creates the model's concrete objects. The reflective create picks the implementation by class
 * name, while the typed methods construct their objects directly. The implementation constructors
 * are protected, so code outside this package gets instances through here.
 */
package com.ralnelin.model.impl;

import com.ralnelin.model.ModelFactory;
import com.ralnelin.model.RulerGuide;
import com.ralnelin.model.WidgetGroup;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

public class ModelFactoryImpl extends EFactoryImpl implements ModelFactory {

	/**
	 * Used by copies and loads as well as by the creation factories.
	 */
	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getName()) {
		case "Screen":
			return new ScreenImpl();
		case "Widget":
			return new WidgetImpl();
		case "WidgetGroup":
			return new WidgetGroupImpl();
		case "ScreenRuler":
			return new ScreenRulerImpl();
		case "RulerGuide":
			return new RulerGuideImpl();
		// Reached for WidgetContainer, which is abstract, and for any name not listed above.
		default:
			throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public WidgetGroup createWidgetGroup() {
		return new WidgetGroupImpl();
	}

	public RulerGuide createRulerGuide() {
		return new RulerGuideImpl();
	}
}
