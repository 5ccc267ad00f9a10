/*
 * Undoable insertion of a Widget into a Screen's widget list, either appended or placed at a given
 * position.
 */
package com.ralnelin.model.commands;

import com.ralnelin.model.Screen;
import com.ralnelin.model.Widget;

import org.eclipse.gef.commands.Command;

/**
 * A command to add a Widget to a Screen.
 */
public class WidgetAddCommand extends Command {

    private final Screen screen;
    private final Widget widget;
    private final int index;

    public WidgetAddCommand(final Screen screen, final Widget widget) {
        // -1 is the value that makes redo append at the end rather than insert.
        this(screen, widget, -1);
    }

    public WidgetAddCommand(final Screen screen, final Widget widget, final int index) {
        this.screen = screen;
        this.widget = widget;
        this.index = index;
    }

    @Override
    public void execute() {
        redo();
    }

    @Override
    public void redo() {
        if (index == -1) {
            screen.getWidgets().add(widget);
        } else {
            screen.getWidgets().add(index, widget);
        }
    }

    @Override
    public void undo() {
        // Removes the widget object rather than the slot at index, so undo also works after an
        // append, where no position was recorded.
        screen.getWidgets().remove(widget);
    }

}
