/*
 * Singleton WashOption choice among SelectionOption values, shared through INSTANCE.
 */
package app.action;

public final class WashOption extends SelectionOption {
    public static final WashOption INSTANCE = new WashOption();
}
