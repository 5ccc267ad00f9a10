/*
 * Base class for commands that change the model and report which objects they touched. Subclasses
 * call updateAffectedObjects after each execute, redo or undo step. getAffectedObjects returns the
 * list from the most recent call. chain is overridden so that chaining produces a compound command
 * that still reports affected objects.
 */
package com.ralnelin.model.commands;

import java.util.Collections;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;

/**
 * Base class for model commands.
 */
public abstract class ModelCommand extends Command implements IModelCommand {

  /**
   * Starts as an empty list, so getAffectedObjects never returns null, even before the command has
   * run.
   */
  private List<? extends EObject> affectedObjects = Collections.emptyList();

  @Override
  public final List<? extends EObject> getAffectedObjects() {
    return affectedObjects;
  }

  /**
   * The list is stored as given, without copying. null is rejected to keep the non-null contract.
   */
  protected void updateAffectedObjects(List<? extends EObject> affectedObjects) {
    if (affectedObjects == null) {
      throw new IllegalArgumentException();
    }
    this.affectedObjects = affectedObjects;
  }

  /**
   * Chains commands into a compound model command.
   */
  @Override
  public Command chain(Command command) {
    if (command == null) {
      return this;
    }

    // This local subclass appends further chained commands to itself. As a result,
    // a.chain(b).chain(c) gives one flat compound of three commands instead of nested compounds.
    class ChainedCompoundCommand extends CompoundModelCommand {

      @Override
      public Command chain(Command c) {
        add(c);
        return this;
      }
    }
    CompoundCommand result = new ChainedCompoundCommand();
    result.setDebugLabel("Chained Commands");

    result.add(this);
    result.add(command);
    return result;
  }
}
