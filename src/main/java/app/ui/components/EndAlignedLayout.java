/*
 * Single shared UiHelpers subclass, reached through the static instance field.
 */
package app.ui.components;

public final class EndAlignedLayout extends UiHelpers {
    public static final EndAlignedLayout instance = new EndAlignedLayout();
}
