/*
 * A ruler that holds its guides in one containment list.
 */
package com.ralnelin.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface ScreenRuler extends EObject {
	EList<RulerGuide> getGuides();
}
