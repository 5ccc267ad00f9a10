/*
 * Undoable edit that replaces a Widget's text.
 */
package com.ralnelin.model.commands;

import com.ralnelin.model.Widget;

import org.eclipse.gef.commands.Command;

public class SetLabelCommand extends Command {

    private final Widget model;
    private final String newLabel;
    private String oldLabel;

    public SetLabelCommand(Widget model, String newLabel) {
        this.model = model;
        this.newLabel = newLabel;
    }

    @Override
    public void execute() {
        // Captured only on execute, so undo restores the text seen at first execution, and redo
        // reapplies newLabel without capturing it again.
        oldLabel = model.getText();
        redo();
    }

    @Override
    public void redo() {
        model.setText(newLabel);
    }

    @Override
    public void undo() {
        model.setText(oldLabel);
    }

}
