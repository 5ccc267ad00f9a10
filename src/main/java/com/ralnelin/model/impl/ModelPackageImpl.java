/*
 * Builds the model's Ecore metadata in code and hands out the resulting classes through typed
 * getters. init creates the package with its factory, declares the six classes with their
 * supertypes, adds features to each and then freezes the package. The order in which features are
 * added fixes their IDs. The fields are set only inside init, before the package is returned as
 * ModelPackage.eINSTANCE.
 */
package com.ralnelin.model.impl;

import com.ralnelin.model.ModelPackage;
import com.ralnelin.model.RulerGuide;
import com.ralnelin.model.Screen;
import com.ralnelin.model.ScreenRuler;
import com.ralnelin.model.Widget;
import com.ralnelin.model.WidgetContainer;
import com.ralnelin.model.WidgetGroup;

import java.util.Arrays;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.ETypedElement;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class ModelPackageImpl extends EPackageImpl implements ModelPackage {
	private EClass widgetContainer;
	private EClass screen;
	private EClass widget;
	private EClass widgetGroup;
	private EClass screenRuler;
	private EClass rulerGuide;

	private ModelPackageImpl() {
		// Installs the factory that getEFactoryInstance, and so ModelFactory.eINSTANCE, returns.
		super(eNS_URI, new ModelFactoryImpl());
	}

	/**
	 * Builds the package once; called only by {@link ModelPackage#eINSTANCE}.
	 */
	public static ModelPackage init() {
		ModelPackageImpl p = new ModelPackageImpl();
		p.setName("model");
		p.setNsPrefix("model");
		p.setNsURI(eNS_URI);
		EcorePackage ecore = EcorePackage.eINSTANCE;

		// Abstract: the factory has no case for it, so only Screen and WidgetGroup carry its
		// feature.
		p.widgetContainer = p.addClass("WidgetContainer", WidgetContainer.class, true);
		p.screen = p.addClass("Screen", Screen.class, false, p.widgetContainer);
		p.widget = p.addClass("Widget", Widget.class, false);
		// Widget comes first, so that the group's features 0 to 5 are the widget's.
		p.widgetGroup = p.addClass("WidgetGroup", WidgetGroup.class, false, p.widget, p.widgetContainer);
		p.screenRuler = p.addClass("ScreenRuler", ScreenRuler.class, false);
		p.rulerGuide = p.addClass("RulerGuide", RulerGuide.class, false);

		// One containment reference serves Screen and WidgetGroup by inheritance; being
		// containment, adding a widget to another container's list moves it out of its old one.
		addContainment(p.widgetContainer, "widgets", p.widget);
		// The order fixes the feature IDs: text is 5.
		addAttribute(p.widget, "x", ecore.getEInt());
		addAttribute(p.widget, "y", ecore.getEInt());
		addAttribute(p.widget, "width", ecore.getEInt());
		addAttribute(p.widget, "height", ecore.getEInt());
		addAttribute(p.widget, "locked", ecore.getEBoolean());
		addAttribute(p.widget, "text", ecore.getEString());
		// Guides belong to a ruler, not to a screen or widget.
		addContainment(p.screenRuler, "guides", p.rulerGuide);
		addAttribute(p.rulerGuide, "position", ecore.getEInt());
		// Called last, once every class has all its features; add nothing after it.
		p.freeze();
		return p;
	}

	/**
	 * Creates the class, adds it to this package and returns it; supertypes are added in the order
	 * given, which sets the order of inherited features.
	 */
	private EClass addClass(String name, Class<?> instanceClass, boolean isAbstract, EClass... superTypes) {
		EClass c = EcoreFactory.eINSTANCE.createEClass();
		c.setName(name);
		c.setInstanceClass(instanceClass);
		c.setAbstract(isAbstract);
		c.getESuperTypes().addAll(Arrays.asList(superTypes));
		getEClassifiers().add(c);
		return c;
	}

	/**
	 * Appends a single-valued attribute, so its ID follows the owner's existing features.
	 */
	private static void addAttribute(EClass owner, String name, EClassifier type) {
		EAttribute a = EcoreFactory.eINSTANCE.createEAttribute();
		a.setName(name);
		a.setEType(type);
		owner.getEStructuralFeatures().add(a);
	}

	/**
	 * UNBOUNDED_MULTIPLICITY makes the reference many-valued, so reading it returns a list.
	 */
	private static void addContainment(EClass owner, String name, EClass type) {
		EReference r = EcoreFactory.eINSTANCE.createEReference();
		r.setName(name);
		r.setEType(type);
		r.setContainment(true);
		r.setUpperBound(ETypedElement.UNBOUNDED_MULTIPLICITY);
		owner.getEStructuralFeatures().add(r);
	}

	/**
	 * The getters return the classes built by init; nothing is created lazily.
	 */
	public EClass getWidgetContainer() {
		return widgetContainer;
	}

	public EClass getScreen() {
		return screen;
	}

	public EClass getWidget() {
		return widget;
	}

	public EClass getWidgetGroup() {
		return widgetGroup;
	}

	public EClass getScreenRuler() {
		return screenRuler;
	}

	public EClass getRulerGuide() {
		return rulerGuide;
	}
}
