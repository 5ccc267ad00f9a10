/*
 * Checks that a screen comes back unchanged from a save and load, and that both creation factories
 * make fresh, independent objects.
 */
package com.ralnelin.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.ralnelin.model.util.ModelCreationFactory;
import com.ralnelin.model.util.ModelTemplateCreationFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.junit.Test;

public class ModelTest {
	private static final ModelPackage PKG = ModelPackage.eINSTANCE;

	/**
	 * Goes through the reflective create rather than a typed method, and fixes each widget's size
	 * at 10 by 10.
	 */
	static Widget widget(int x, int y) {
		Widget w = (Widget) ModelFactory.eINSTANCE.create(PKG.getWidget());
		w.setBounds(new Rectangle(x, y, 10, 10));
		return w;
	}

	@Test
	public void savesAndLoadsAScreen() throws Exception {
		Screen screen = (Screen) ModelFactory.eINSTANCE.create(PKG.getScreen());
		Widget first = widget(1, 2);
		// Non-ASCII characters, '&' and angle brackets must come back unchanged from the round
		// trip.
		first.setText("Näme & <ok>");
		Widget second = widget(3, 4);
		// A locked widget covers the boolean attribute.
		second.setLocked(true);
		WidgetGroup group = ModelFactory.eINSTANCE.createWidgetGroup();
		group.getWidgets().add(widget(5, 6));
		screen.getWidgets().add(first);
		screen.getWidgets().add(second);
		screen.getWidgets().add(group);
		// Taken before saving and built through the factory's create, this copy is what the loaded
		// tree must equal.
		Screen copy = EcoreUtil.copy(screen);

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Persistence.save(screen, out);
		Screen loaded = Persistence.load(new ByteArrayInputStream(out.toByteArray()));

		assertTrue(EcoreUtil.equals(copy, loaded));
		// Index 2 is the group, added third; its child must keep bounds (5, 6, 10, 10) and report
		// the loaded group as its container.
		WidgetGroup loadedGroup = (WidgetGroup) loaded.getWidgets().get(2);
		assertEquals(new Rectangle(5, 6, 10, 10), loadedGroup.getWidgets().get(0).getBounds());
		assertEquals(loadedGroup, loadedGroup.getWidgets().get(0).getContainer());
	}

	@Test
	public void factoriesCreateNewObjects() {
		ModelCreationFactory factory = new ModelCreationFactory(PKG.getWidget(), "Click me");
		Widget widget = (Widget) factory.getNewObject();
		assertEquals("Click me", widget.getText());
		assertNotSame(widget, factory.getNewObject());
		assertEquals("Group", ((Widget) new ModelCreationFactory(PKG.getWidgetGroup(), "Group").getNewObject()).getText());
		// The text argument has no visible effect on a guide, whose position stays 0.
		assertEquals(0, ((RulerGuide) new ModelCreationFactory(PKG.getRulerGuide(), "x").getNewObject()).getPosition());
		assertNull(((Widget) new ModelCreationFactory(PKG.getWidget(), null).getNewObject()).getText());

		// The template factory copies: equal at creation, yet changing the copy leaves the
		// template's text as it was.
		ModelTemplateCreationFactory templates = new ModelTemplateCreationFactory(widget);
		Widget copy = (Widget) templates.getNewObject();
		assertTrue(EcoreUtil.equals(widget, copy));
		copy.setText("Changed");
		assertEquals("Click me", widget.getText());
		assertNotSame(copy, templates.getNewObject());
		assertThrows(NullPointerException.class, () -> new ModelTemplateCreationFactory(null));
	}
}
