/*
 * Stateless SelectionOption subtype exposing a single shared INSTANCE to reuse.
 */
package app.action;

public final class HomeChargingSchedOverview extends SelectionOption {
    public static final HomeChargingSchedOverview INSTANCE = new HomeChargingSchedOverview();
}
