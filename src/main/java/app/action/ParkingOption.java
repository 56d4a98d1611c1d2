/*
 * Singleton ParkingOption choice among SelectionOption values, shared through INSTANCE.
 */
package app.action;

public final class ParkingOption extends SelectionOption {
    public static final ParkingOption INSTANCE = new ParkingOption();
}
