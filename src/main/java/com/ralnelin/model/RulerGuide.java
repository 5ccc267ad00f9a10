/*
 * A ruler guide, placed by one integer position.
 */
package com.ralnelin.model;

import org.eclipse.emf.ecore.EObject;

public interface RulerGuide extends EObject {
	int getPosition();

	void setPosition(int position);
}
