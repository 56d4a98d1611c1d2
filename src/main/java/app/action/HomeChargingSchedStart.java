/*
 * Stateless SelectionOption subtype with one shared INSTANCE for reuse.
 */
package app.action;

public final class HomeChargingSchedStart extends SelectionOption {
    public static final HomeChargingSchedStart INSTANCE = new HomeChargingSchedStart();
}
