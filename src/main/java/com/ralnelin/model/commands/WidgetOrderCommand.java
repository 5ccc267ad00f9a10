/*
 * Undoable reordering that moves a Widget to another position within the same Screen's list.
 */
package com.ralnelin.model.commands;

import com.ralnelin.model.Screen;
import com.ralnelin.model.Widget;

import org.eclipse.gef.commands.Command;

/**
 * A command to change the order of a Widget.
 */
public class WidgetOrderCommand extends Command {

    private final Screen screen;
    private final Widget widget;
    private final int newIndex;
    private int oldIndex;

    public WidgetOrderCommand(final Screen screen, final Widget widget, final int newIndex) {
        this.screen = screen;
        this.widget = widget;
        this.newIndex = newIndex;
    }

    @Override
    public void execute() {
        // Saved before the move so undo can restore it: moving a to 2 in [a,b,c] gives [b,c,a],
        // and undo moves a back to 0.
        oldIndex = screen.getWidgets().indexOf(widget);
        redo();
    }

    @Override
    public void redo() {
        screen.getWidgets().move(newIndex, widget);
    }

    @Override
    public void undo() {
        screen.getWidgets().move(oldIndex, widget);
    }

}
