/*
 * Removes a given guide from a ruler and adds it back on undo. The caller supplies the guide, so
 * no state is captured at execute time.
 */
package com.ralnelin.model.commands;

import com.ralnelin.model.RulerGuide;
import com.ralnelin.model.ScreenRuler;

import java.util.Collections;

import org.eclipse.emf.ecore.EObject;

/**
 * Command that removes a ruler guide.
 */
public class RulerGuideDeleteCommand extends ModelCommand {

  private final ScreenRuler ruler;

  private final RulerGuide guide;

  public RulerGuideDeleteCommand(ScreenRuler ruler, RulerGuide guide) {
    this.ruler = ruler;
    this.guide = guide;
  }

  @Override
  public void execute() {
    redo();
  }

  @Override
  public void redo() {
    ruler.getGuides().remove(guide);
    updateAffectedObjects(Collections.<EObject>emptyList());
  }

  @Override
  public void undo() {
    // add appends, so an undone guide goes to the end of the ruler's list rather than back to its
    // former position.
    ruler.getGuides().add(guide);
    updateAffectedObjects(Collections.<EObject>singletonList(guide));
  }
}
