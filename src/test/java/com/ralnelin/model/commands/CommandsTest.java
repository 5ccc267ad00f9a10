/*
 * Runs each model command through execute, undo and redo on fresh widgets and a fresh screen, then
 * checks widget order, bounds and reported affected objects. JUnit builds a new instance for each
 * test, so a, b, c and screen start clean each time. Lists are compared in order, so every
 * expected order here is part of the contract.
 */
package com.ralnelin.model.commands;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ralnelin.model.ModelFactory;
import com.ralnelin.model.ModelPackage;
import com.ralnelin.model.RulerGuide;
import com.ralnelin.model.Screen;
import com.ralnelin.model.ScreenRuler;
import com.ralnelin.model.Widget;
import com.ralnelin.model.WidgetGroup;

import java.util.Collections;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.junit.Test;

public class CommandsTest {

  private static final ModelPackage PKG = ModelPackage.eINSTANCE;

  /**
   * Looked up on Screen, this finds the feature Screen inherits from WidgetContainer.
   */
  private static final EStructuralFeature WIDGETS = PKG.getScreen().getEStructuralFeature("widgets");

  private final Widget a = widget(10, 40);
  private final Widget b = widget(30, 20);
  private final Widget c = widget(50, 60);
  private final Screen screen = (Screen) ModelFactory.eINSTANCE.create(PKG.getScreen());

  private static Widget widget(int x, int y) {
    Widget w = (Widget) ModelFactory.eINSTANCE.create(PKG.getWidget());
    w.setBounds(new Rectangle(x, y, 5, 5));
    return w;
  }

  private void assertWidgets(Widget... widgets) {
    assertEquals(asList(widgets), screen.getWidgets());
  }

  /**
   * Every command checked here must implement IModelCommand.
   */
  private static void assertAffected(Command command, EObject... objects) {
    assertEquals(asList(objects), ((IModelCommand) command).getAffectedObjects());
  }

  @Test
  public void editsLists() {
    Command append = new AddCommand(screen, a, WIDGETS);
    append.execute();
    new AddCommand(screen, b, WIDGETS).execute();
    Command insert = new AddCommand(screen, c, WIDGETS, 0);
    insert.execute();
    assertWidgets(c, a, b);
    assertAffected(insert, c);
    insert.undo();
    // After undo the insert reports no affected objects.
    assertAffected(insert);
    append.undo();
    // Redoing an append appends again, so a, which came first, now follows b: [b, a].
    append.redo();
    assertWidgets(b, a);

    // Given only the widget, the command finds its container; undo puts b back at index 0, and b
    // stays affected after undo.
    Command delete = new DeleteCommand(b);
    delete.execute();
    assertWidgets(a);
    delete.undo();
    assertWidgets(b, a);
    assertAffected(delete, b);

    // Moves b to index 1 of its list: [b, a] becomes [a, b].
    Command order = new OrderCommand(b, 1);
    order.execute();
    assertWidgets(a, b);
    assertAffected(order, b);
    order.undo();
    assertWidgets(b, a);
  }

  @Test
  public void editsWidgetsOnAScreen() {
    new WidgetAddCommand(screen, a).execute();
    Command add = new WidgetAddCommand(screen, b, 0);
    add.execute();
    add.undo();
    // Redoing an indexed add reinserts at index 0, giving [b, a].
    add.redo();
    new WidgetAddCommand(screen, c).execute();
    assertWidgets(b, a, c);

    Command delete = new WidgetDeleteCommand(screen, a);
    delete.execute();
    assertWidgets(b, c);
    delete.undo();
    assertWidgets(b, a, c);

    // c moves from index 2 to 0: [b, a, c] becomes [c, b, a].
    Command order = new WidgetOrderCommand(screen, c, 0);
    order.execute();
    assertWidgets(c, b, a);
    order.undo();
    assertWidgets(b, a, c);

    a.setText("A");
    // The clone lands at the end of a's screen, with a's text and the given bounds rather than
    // a's.
    Command clone = new WidgetCloneCommand(a, new Rectangle(1, 2, 3, 4));
    clone.execute();
    Widget copy = screen.getWidgets().get(3);
    assertNotSame(a, copy);
    assertEquals("A", copy.getText());
    assertEquals(new Rectangle(1, 2, 3, 4), copy.getBounds());
    assertAffected(clone, copy);
    clone.undo();
    assertWidgets(b, a, c);
    // Redo reinserts the same clone instead of copying again.
    clone.redo();
    assertSame(copy, screen.getWidgets().get(3));
  }

  @Test
  public void placesAndSizesWidgets() {
    // Moving changes only x and y; the 5 by 5 size is kept.
    Command move = new SetLocationCommand(a, 1, 2);
    move.execute();
    assertEquals(new Rectangle(1, 2, 5, 5), a.getBounds());
    move.undo();
    assertEquals(new Rectangle(10, 40, 5, 5), a.getBounds());

    Command size = new SetSizeCommand(a, 7, 8);
    size.execute();
    assertEquals(new Rectangle(10, 40, 7, 8), a.getBounds());
    // Auto size is stored as -1 by -1.
    Command autoSize = SetSizeCommand.createAutoSizeCommand(a);
    autoSize.execute();
    assertEquals(new Rectangle(10, 40, -1, -1), a.getBounds());
    autoSize.undo();
    size.undo();
    assertEquals(new Rectangle(10, 40, 5, 5), a.getBounds());

    Command bounds = new SetBoundsCommand(a, new Rectangle(1, 2, 3, 4));
    bounds.execute();
    assertEquals(new Rectangle(1, 2, 3, 4), a.getBounds());
    bounds.undo();
    assertEquals(new Rectangle(10, 40, 5, 5), a.getBounds());
    bounds.redo();
    assertAffected(bounds, a);

    // For a locked widget this checks only that execute then undo leaves its bounds as they were,
    // with b as the affected object.
    b.setLocked(true);
    for (Command command : asList(new SetLocationCommand(b, 1, 2), new SetSizeCommand(b, 1, 2),
        new SetBoundsCommand(b, new Rectangle(1, 2, 3, 4)))) {
      command.execute();
      command.undo();
      assertEquals(new Rectangle(30, 20, 5, 5), b.getBounds());
      assertAffected(command, b);
    }
  }

  @Test
  public void groupsAndUngroupsWidgets() {
    Widget d = widget(0, 0);
    screen.getWidgets().addAll(asList(d, a, b, c));
    // Given as c then a, yet the group holds them in screen order, a then c; [d, a, b, c] becomes
    // [d, b, g].
    Command group = new GroupCommand(new Widget[] { c, a });
    group.execute();
    WidgetGroup g = (WidgetGroup) screen.getWidgets().get(2);
    assertWidgets(d, b, g);
    assertAffected(group, g);
    assertEquals(asList(a, c), g.getWidgets());
    // The group sits at (10, 40), which is a's position and also the smallest x and y among a and
    // c; its size stays 0 by 0.
    assertEquals(new Rectangle(10, 40, 0, 0), g.getBounds());
    assertEquals(new Rectangle(0, 0, 5, 5), a.getBounds());
    // Members become relative to the group: c at (50, 60) is now (50 - 10, 60 - 40) = (40, 20).
    assertEquals(new Rectangle(40, 20, 5, 5), c.getBounds());
    group.undo();
    assertWidgets(d, a, b, c);
    assertEquals(new Rectangle(50, 60, 5, 5), c.getBounds());
    assertAffected(group, a, c);
    group.redo();

    Command ungroup = new UngroupCommand(g);
    ungroup.execute();
    // The members take the group's place in group order, and the group's origin is added back: c
    // returns to (40 + 10, 20 + 40).
    assertWidgets(d, b, a, c);
    assertEquals(new Rectangle(50, 60, 5, 5), c.getBounds());
    assertAffected(ungroup, a, c);
    ungroup.undo();
    assertWidgets(d, b, g);
    assertEquals(asList(a, c), g.getWidgets());
    assertEquals(new Rectangle(40, 20, 5, 5), c.getBounds());
  }

  @Test
  public void setsAttributes() {
    EAttribute text = (EAttribute) PKG.getWidget().getEStructuralFeature("text");
    a.setText("old");
    // The generic command sets any attribute passed as an EAttribute.
    Command set = new SetFeatureCommand(a, text, "new");
    set.execute();
    assertEquals("new", a.getText());
    set.undo();
    assertEquals("old", a.getText());
    assertAffected(set, a);

    EAttribute attribute = EcoreFactory.eINSTANCE.createEAttribute();
    EClass type = EcoreFactory.eINSTANCE.createEClass();
    type.setName("Old");
    attribute.setEType(type);
    // Ecore's own classes show the command is not tied to this model: it renames the object that
    // eType points to, keeps the reference, and reports the outer attribute as affected.
    Command nested = new SetNestedFeatureCommand(attribute, EcorePackage.Literals.ETYPED_ELEMENT__ETYPE,
        EcorePackage.Literals.ENAMED_ELEMENT__NAME, "New");
    nested.execute();
    assertEquals("New", type.getName());
    assertSame(type, attribute.getEType());
    assertAffected(nested, attribute);
    nested.undo();
    assertEquals("Old", type.getName());

    Command label = new SetLabelCommand(a, "label");
    label.execute();
    assertEquals("label", a.getText());
    label.undo();
    assertEquals("old", a.getText());
  }

  @Test
  public void editsRulerGuides() {
    ScreenRuler ruler = (ScreenRuler) ModelFactory.eINSTANCE.create(PKG.getScreenRuler());
    RulerGuide first = ModelFactory.eINSTANCE.createRulerGuide();
    ruler.getGuides().add(first);
    Command create = new RulerGuideCreateCommand(ruler, 100);
    create.execute();
    RulerGuide guide = ruler.getGuides().get(1);
    assertEquals(100, guide.getPosition());
    assertAffected(create, guide);
    create.undo();
    assertEquals(asList(first), ruler.getGuides());
    create.redo();
    assertSame(guide, ruler.getGuides().get(1));

    // 15 is a delta: 100 + 15 = 115.
    Command move = new RulerGuideMoveCommand(ruler, guide, 15);
    move.execute();
    assertEquals(115, guide.getPosition());
    move.undo();
    assertEquals(100, guide.getPosition());

    Command delete = new RulerGuideDeleteCommand(ruler, first);
    delete.execute();
    assertEquals(asList(guide), ruler.getGuides());
    delete.undo();
    // Undoing the delete appends first at the end rather than at its old index 0.
    assertEquals(asList(guide, first), ruler.getGuides());
    assertAffected(delete, first);
  }

  @Test
  public void composesCommands() {
    Command nopA = new NopCommand(a);
    assertSame(nopA, nopA.chain(null));
    Command chain = nopA.chain(new NopCommand(b));
    // Chaining onto a compound adds to it and returns it, so three commands result.
    assertSame(chain, chain.chain(new NopCommand(a)));
    assertEquals(3, ((CompoundCommand) chain).size());
    chain.execute();
    // a is listed once though two commands touch it, in order of first appearance.
    assertAffected(chain, a, b);
    chain.undo();
    assertAffected(chain, a, b);

    CompoundCommand plain = new CompoundCommand("plain");
    plain.add(new NopCommand(c));
    ModelCommandStack stack = new ModelCommandStack();
    // A plain GEF compound run through the stack is kept as a CompoundModelCommand with the same
    // label.
    stack.execute(plain);
    assertTrue(stack.getUndoCommand() instanceof CompoundModelCommand);
    assertEquals("plain", stack.getUndoCommand().getLabel());
    assertAffected(stack.getUndoCommand(), c);

    CompoundCommand outer = new CompoundCommand();
    CompoundCommand inner = new CompoundCommand();
    Command move = new SetLocationCommand(a, 1, 1);
    inner.add(new NopCommand(b));
    inner.add(move);
    outer.add(new NopCommand(a));
    outer.add(inner);
    outer.execute();
    // Nested compounds count too: Nop a, Nop b and the move of a collapse to [a, b].
    assertEquals(asList(a, b), CommandUtils.getAffectedObjects(outer));
    // findCommand looks inside nested compounds and returns null when no command has the class.
    assertSame(move, CommandUtils.findCommand(outer, SetLocationCommand.class));
    assertNull(CommandUtils.findCommand(outer, GroupCommand.class));
    assertEquals(Collections.<EObject>emptyList(), new CompoundModelCommand().getAffectedObjects());
  }
}
