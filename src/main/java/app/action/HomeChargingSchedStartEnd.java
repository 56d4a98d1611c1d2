/*
 * Stateless SelectionOption subtype exposing one shared INSTANCE and no data.
 */
package app.action;

public final class HomeChargingSchedStartEnd extends SelectionOption {
    public static final HomeChargingSchedStartEnd INSTANCE = new HomeChargingSchedStartEnd();
}
