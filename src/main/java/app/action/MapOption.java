/*
 * Singleton MapOption choice among SelectionOption values, shared through INSTANCE.
 */
package app.action;

public final class MapOption extends SelectionOption {
    public static final MapOption INSTANCE = new MapOption();
}
