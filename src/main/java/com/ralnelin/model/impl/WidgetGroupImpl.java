/*
 * A widget built with the WidgetGroup class; looking up widgets by name finds the containment
 * feature it inherits from WidgetContainer.
 */
package com.ralnelin.model.impl;

import com.ralnelin.model.ModelPackage;
import com.ralnelin.model.Widget;
import com.ralnelin.model.WidgetGroup;

import org.eclipse.emf.common.util.EList;

public class WidgetGroupImpl extends WidgetImpl implements WidgetGroup {

	protected WidgetGroupImpl() {
		super(ModelPackage.eINSTANCE.getWidgetGroup());
	}

	@SuppressWarnings("unchecked")
	public EList<Widget> getWidgets() {
		return (EList<Widget>) get("widgets");
	}
}
