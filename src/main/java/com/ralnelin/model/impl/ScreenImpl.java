/*
 * Screen object whose widget list is the containment list fetched by feature name, so edits to it
 * change the model.
 */
package com.ralnelin.model.impl;

import com.ralnelin.model.ModelPackage;
import com.ralnelin.model.Screen;
import com.ralnelin.model.Widget;

import org.eclipse.emf.common.util.EList;

public class ScreenImpl extends ModelObjectImpl implements Screen {

	protected ScreenImpl() {
		super(ModelPackage.eINSTANCE.getScreen());
	}

	@SuppressWarnings("unchecked")
	public EList<Widget> getWidgets() {
		return (EList<Widget>) get("widgets");
	}
}
