package com.ralnelin.model;

import com.ralnelin.model.impl.ModelPackageImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * The Ecore package of the screen model, built in code.
 */
public interface ModelPackage extends EPackage {
	String eNS_URI = "http://ralnelin.com/1.0/model.ecore";

	ModelPackage eINSTANCE = ModelPackageImpl.init();

	EClass getWidgetContainer();

	EClass getScreen();

	EClass getWidget();

	EClass getWidgetGroup();

	EClass getScreenRuler();

	EClass getRulerGuide();
}
