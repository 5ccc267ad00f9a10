/*
 * A widget that can itself hold widgets, so groups can nest.
 */
package com.ralnelin.model;

public interface WidgetGroup extends Widget, WidgetContainer {
}
