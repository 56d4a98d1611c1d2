/*
 * Singleton DieselOption choice among SelectionOption values, shared through INSTANCE.
 */
package app.action;

public final class DieselOption extends SelectionOption {
    public static final DieselOption INSTANCE = new DieselOption();
}
