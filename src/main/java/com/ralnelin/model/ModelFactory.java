/*
 * Typed creation entry point for model objects, backed by the package's factory.
 */
package com.ralnelin.model;

import org.eclipse.emf.ecore.EFactory;

public interface ModelFactory extends EFactory {
	ModelFactory eINSTANCE = (ModelFactory) ModelPackage.eINSTANCE.getEFactoryInstance();

	WidgetGroup createWidgetGroup();

	RulerGuide createRulerGuide();
}
