/*
 * Shifts a guide's position by a fixed delta and shifts it back on undo. Because it works relative
 * to the current position, nothing is captured at execute time.
 */
package com.ralnelin.model.commands;

import com.ralnelin.model.RulerGuide;
import com.ralnelin.model.ScreenRuler;

import java.util.Collections;

import org.eclipse.emf.ecore.EObject;

/**
 * Command that moves a ruler guide in one direction (horizontal or vertical).
 */
public class RulerGuideMoveCommand extends ModelCommand {

  private final RulerGuide guide;

  /**
   * This is a relative offset. For example, a guide at 100 with delta -15 moves to 85, and undo
   * returns it to 100.
   */
  private final int delta;

  public RulerGuideMoveCommand(ScreenRuler ruler, RulerGuide guide, int positionDelta) {
    this.guide = guide;
    this.delta = positionDelta;
  }

  @Override
  public void execute() {
    redo();
  }

  @Override
  public void redo() {
    guide.setPosition(guide.getPosition() + delta);
    updateAffectedObjects(Collections.<EObject>singletonList(guide));
  }

  @Override
  public void undo() {
    guide.setPosition(guide.getPosition() - delta);
    updateAffectedObjects(Collections.<EObject>singletonList(guide));
  }
}
