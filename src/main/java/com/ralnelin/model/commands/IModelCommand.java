package com.ralnelin.model.commands;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * Marker interface for commands that operate on models.
 */
public interface IModelCommand {

  /**
   * Returns a list of objects that were affected by running or undoing this command.
   * 
   * @return a list of objects or an empty list; should never return <code>null</code>
   */
  List<? extends EObject> getAffectedObjects();
}
