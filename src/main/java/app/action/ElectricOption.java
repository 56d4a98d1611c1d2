/*
 * Singleton ElectricOption choice among SelectionOption values, shared through INSTANCE.
 */
package app.action;

public final class ElectricOption extends SelectionOption {
    public static final ElectricOption INSTANCE = new ElectricOption();
}
