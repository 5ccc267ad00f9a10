package com.ralnelin.model;

/**
 * The root of a saved model.
 */
public interface Screen extends WidgetContainer {
}
