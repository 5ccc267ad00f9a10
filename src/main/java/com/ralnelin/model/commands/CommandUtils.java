/*
 * Walks a tree of GEF commands to gather information from it. getAffectedObjects flattens the
 * affected objects of every nested model command into one list, dropping duplicates and keeping
 * first-seen order. findCommand returns the first command of a requested type in depth-first
 * order. Both recurse into CompoundCommand children and skip commands that are neither compound
 * nor model commands.
 */
package com.ralnelin.model.commands;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;

/**
 * Utilities for command manipulations.
 */
public class CommandUtils {

  private CommandUtils() {
  }

  public static List<? extends EObject> getAffectedObjects(Command command) {
    List<EObject> objects = new ArrayList<EObject>();
    // The set gives fast duplicate checks, while the list keeps the order in which objects were
    // first met. For example, children reporting [a, b] and then [b, c] yield [a, b, c].
    Set<EObject> uniqueObjects = new HashSet<EObject>();
    collectObjects(command, objects, uniqueObjects);
    return objects;
  }

  private static void appendObject(List<EObject> objects, Set<EObject> uniqueObjects, EObject o) {
    if (!uniqueObjects.contains(o)) {
      objects.add(o);
      uniqueObjects.add(o);
    }
  }

  private static void collectObjects(Command command, List<EObject> objects, Set<EObject> uniqueObjects) {
    // Compound commands are tested first. A CompoundModelCommand is therefore walked child by
    // child instead of being asked for its own merged list.
    if (command instanceof CompoundCommand) {
      List<Command> commands = ((CompoundCommand) command).getCommands();
      if (commands != null && !commands.isEmpty()) {
        for (Command cmd : commands) {
          collectObjects(cmd, objects, uniqueObjects);
        }
      }
    } else if (command instanceof IModelCommand) {
      // Relies on the interface contract that this list is not null, since the loop below cannot
      // handle null.
      List<? extends EObject> affectedObjects = ((IModelCommand) command).getAffectedObjects();
      for (EObject object : affectedObjects) {
        appendObject(objects, uniqueObjects, object);
      }
    }
  }

  public static <T extends Command> T findCommand(Command command, Class<T> commandType) {
    // The given command is checked before its children, so a matching compound command is returned
    // as a whole.
    if (commandType.isInstance(command)) {
      return commandType.cast(command);
    }
    if (command instanceof CompoundCommand) {
      List<Command> commands = ((CompoundCommand) command).getCommands();
      if (commands != null && !commands.isEmpty()) {
        for (Command cmd : commands) {
          T c = findCommand(cmd, commandType);
          if (c != null) {
            return c;
          }
        }
      }
    }
    // null means no command in the tree has the requested type.
    return null;
  }
}
