/*
 * A GEF compound command that also reports affected model objects, so it can stand where a single
 * model command is expected. It merges the lists of its direct children that implement
 * IModelCommand, dropping duplicates and keeping first-seen order. A nested compound child
 * contributes only if it is itself a model command, and then its own merged list is used.
 */
package com.ralnelin.model.commands;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;

public class CompoundModelCommand extends CompoundCommand implements IModelCommand {

  public CompoundModelCommand() {
    super();
  }

  public CompoundModelCommand(String label) {
    super(label);
  }

  @Override
  public List<? extends EObject> getAffectedObjects() {
    List<Command> commands = getCommands();
    if (commands != null && !commands.isEmpty()) {
      // Twice the child count is only an initial capacity guess; both collections grow as needed.
      List<EObject> objects = new ArrayList<EObject>(commands.size() * 2);
      Set<EObject> uniqueObjects = new HashSet<EObject>(commands.size() * 2);
      for (Iterator<Command> it = commands.iterator(); it.hasNext();) {
        Command cmd = it.next();
        if (cmd instanceof IModelCommand) {
          List<? extends EObject> affectedObjects = ((IModelCommand) cmd).getAffectedObjects();
          // Unlike CommandUtils, a child that returns null is tolerated and skipped here.
          if (affectedObjects != null) {
            for (Iterator<? extends EObject> j = affectedObjects.iterator(); j.hasNext();) {
              EObject o = j.next();
              if (!uniqueObjects.contains(o)) {
                objects.add(o);
                uniqueObjects.add(o);
              }
            }
          }
        }
      }
      return objects;
    }
    // With no children, the shared immutable empty list is returned, so callers must not add to
    // the result.
    return Collections.<EObject>emptyList();
  }
}
