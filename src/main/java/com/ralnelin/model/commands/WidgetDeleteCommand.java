/*
 * Undoable removal of a Widget from a Screen that puts it back at its former position on undo.
 */
package com.ralnelin.model.commands;

import com.ralnelin.model.Screen;
import com.ralnelin.model.Widget;

import org.eclipse.gef.commands.Command;

/**
 * A command to delete a Widget from its parent Screen.
 */
public class WidgetDeleteCommand extends Command {

    private final Screen screen;
    private final Widget widget;
    private int index;

    public WidgetDeleteCommand(final Screen screen, final Widget widget) {
        this.screen = screen;
        this.widget = widget;
    }

    @Override
    public void execute() {
        // Recorded before removal, because afterwards the widget is no longer in the list: for
        // [a,b,w] this stores 2, and undo reinserts w at 2.
        index = screen.getWidgets().indexOf(widget);
        redo();
    }

    @Override
    public void redo() {
        screen.getWidgets().remove(widget);
    }

    @Override
    public void undo() {
        screen.getWidgets().add(index, widget);
    }

}
