/*
 * A UiHelpers subclass with no members of its own, used through instance.
 */
package app.ui.components;

public final class StartAlignedLayout extends UiHelpers {
    public static final StartAlignedLayout instance = new StartAlignedLayout();
}
