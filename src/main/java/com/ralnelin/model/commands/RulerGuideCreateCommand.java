/*
 * Creates a ruler guide at a given position, adds it to a ruler's guide list, and removes it again
 * on undo.
 */
package com.ralnelin.model.commands;

import com.ralnelin.model.ModelFactory;
import com.ralnelin.model.RulerGuide;
import com.ralnelin.model.ScreenRuler;

import java.util.Collections;

import org.eclipse.emf.ecore.EObject;

/**
 * Command that creates a new ruler guide.
 */
public class RulerGuideCreateCommand extends ModelCommand {

  private final ScreenRuler ruler;

  private final int position;

  private RulerGuide guide;

  public RulerGuideCreateCommand(ScreenRuler ruler, int position) {
    this.ruler = ruler;
    this.position = position;
  }

  @Override
  public void execute() {
    // The guide is created once, in execute, so redo re-adds the same instance rather than
    // building a new one.
    guide = ModelFactory.eINSTANCE.createRulerGuide();
    guide.setPosition(position);
    redo();
  }

  @Override
  public void redo() {
    ruler.getGuides().add(guide);
    updateAffectedObjects(Collections.<EObject>singletonList(guide));
  }

  @Override
  public void undo() {
    // After removal nothing is reported as affected, since the guide is no longer on the ruler.
    ruler.getGuides().remove(guide);
    updateAffectedObjects(Collections.<EObject>emptyList());
  }
}
