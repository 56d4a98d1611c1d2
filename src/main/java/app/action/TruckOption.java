/*
 * Singleton TruckOption choice among SelectionOption values, shared through INSTANCE.
 */
package app.action;

public final class TruckOption extends SelectionOption {
    public static final TruckOption INSTANCE = new TruckOption();
}
