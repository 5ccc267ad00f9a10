/*
 * Ruler object exposing its guides as the reflective containment list, cast to a typed list;
 * adding to it changes the ruler itself.
 */
package com.ralnelin.model.impl;

import com.ralnelin.model.ModelPackage;
import com.ralnelin.model.RulerGuide;
import com.ralnelin.model.ScreenRuler;

import org.eclipse.emf.common.util.EList;

public class ScreenRulerImpl extends ModelObjectImpl implements ScreenRuler {

	protected ScreenRulerImpl() {
		super(ModelPackage.eINSTANCE.getScreenRuler());
	}

	@SuppressWarnings("unchecked")
	public EList<RulerGuide> getGuides() {
		return (EList<RulerGuide>) get("guides");
	}
}
