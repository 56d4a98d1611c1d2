/*
 * Stateless SelectionOption subtype with a single shared INSTANCE to reuse.
 */
package app.action;

public final class HomeChargingRestart extends SelectionOption {
    public static final HomeChargingRestart INSTANCE = new HomeChargingRestart();
}
