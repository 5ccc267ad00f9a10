/*
 * A GEF command stack that turns plain compound commands into CompoundModelCommand before running
 * them, so the executed command can report affected model objects. Other commands, including
 * existing compound model commands, pass through unchanged.
 */
package com.ralnelin.model.commands;

import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.commands.CompoundCommand;

/**
 * A specific command stack that supports commands that operate on the model.
 */
public class ModelCommandStack extends CommandStack {

  @Override
  public void execute(Command command) {
    super.execute(convertCommand(command));
  }

  private static Command convertCommand(Command command) {
    // Only the top level is converted; nested plain compound children are added as they are. The
    // label is carried over to the new compound.
    if (command instanceof CompoundCommand && !(command instanceof CompoundModelCommand)) {
      CompoundModelCommand cmd = new CompoundModelCommand(command.getLabel());
      List<Command> commands = ((CompoundCommand) command).getCommands();
      for (Iterator<Command> it = commands.iterator(); it.hasNext();) {
        cmd.add(it.next());
      }
      command = cmd;
    }
    return command;
  }
}
