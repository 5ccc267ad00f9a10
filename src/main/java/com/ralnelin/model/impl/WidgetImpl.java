/*
 * Widget whose typed accessors read and write the reflective store by feature name; bounds are put
 * together from, and split into, the four integer attributes.
 */
package com.ralnelin.model.impl;

import com.ralnelin.model.ModelPackage;
import com.ralnelin.model.Widget;
import com.ralnelin.model.WidgetContainer;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EClass;

public class WidgetImpl extends ModelObjectImpl implements Widget {

	protected WidgetImpl() {
		this(ModelPackage.eINSTANCE.getWidget());
	}

	/**
	 * Lets WidgetGroupImpl reuse these accessors with its own class, which carries the same
	 * attributes.
	 */
	protected WidgetImpl(EClass eClass) {
		super(eClass);
	}

	public int getX() {
		return (Integer) get("x");
	}

	public void setX(int x) {
		set("x", x);
	}

	public int getY() {
		return (Integer) get("y");
	}

	public void setY(int y) {
		set("y", y);
	}

	public int getWidth() {
		return (Integer) get("width");
	}

	public void setWidth(int width) {
		set("width", width);
	}

	public int getHeight() {
		return (Integer) get("height");
	}

	public void setHeight(int height) {
		set("height", height);
	}

	public boolean isLocked() {
		return (Boolean) get("locked");
	}

	public void setLocked(boolean locked) {
		set("locked", locked);
	}

	public String getText() {
		return (String) get("text");
	}

	public void setText(String text) {
		set("text", text);
	}

	/**
	 * Builds a new Rectangle on each call, so changing it does not move the widget; use setBounds
	 * for that.
	 */
	public Rectangle getBounds() {
		return new Rectangle(getX(), getY(), getWidth(), getHeight());
	}

	/**
	 * Sets the four attributes one at a time, each a separate change; null bounds throw before any
	 * is set.
	 */
	public void setBounds(Rectangle bounds) {
		setX(bounds.x);
		setY(bounds.y);
		setWidth(bounds.width);
		setHeight(bounds.height);
	}

	public WidgetContainer getContainer() {
		return (WidgetContainer) eContainer();
	}
}
