/*
 * Shared type of screens and groups, which own ordered child widgets.
 */
package com.ralnelin.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface WidgetContainer extends EObject {
	EList<Widget> getWidgets();
}
