package com.ralnelin.model;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EObject;

public interface Widget extends EObject {
	int getX();

	void setX(int x);

	int getY();

	void setY(int y);

	int getWidth();

	void setWidth(int width);

	int getHeight();

	void setHeight(int height);

	boolean isLocked();

	void setLocked(boolean locked);

	String getText();

	void setText(String text);

	Rectangle getBounds();

	void setBounds(Rectangle bounds);

	/**
	 * Returns the screen or group that holds this widget, or null.
	 */
	WidgetContainer getContainer();
}
