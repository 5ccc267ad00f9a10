/*
 * Ruler guide whose position lives in the reflective store; the getter unboxes the stored Integer,
 * which is 0 for a new guide.
 */
package com.ralnelin.model.impl;

import com.ralnelin.model.ModelPackage;
import com.ralnelin.model.RulerGuide;

public class RulerGuideImpl extends ModelObjectImpl implements RulerGuide {

	protected RulerGuideImpl() {
		super(ModelPackage.eINSTANCE.getRulerGuide());
	}

	public int getPosition() {
		return (Integer) get("position");
	}

	public void setPosition(int position) {
		set("position", position);
	}
}
