/*
 * A model command that leaves the model unchanged but reports one fixed object as affected on
 * every run. The constructor's null check guarantees that object exists.
 */
package com.ralnelin.model.commands;

import java.util.Collections;

import org.eclipse.emf.ecore.EObject;

/**
 * Command that changes nothing but reports the given object as affected.
 */
public class NopCommand extends ModelCommand {

  private EObject object;

  public NopCommand(EObject object) {
    if (object == null) {
      throw new NullPointerException();
    }
    this.object = object;
  }

  private void nop() {
    // The list is set only on the first run and never cleared, so later runs keep the same
    // singleton list.
    if (getAffectedObjects().isEmpty()) {
      updateAffectedObjects(Collections.singletonList(object));
    }
  }

  @Override
  public void execute() {
    nop();
  }

  @Override
  public void undo() {
    nop();
  }

  @Override
  public void redo() {
    nop();
  }
}
