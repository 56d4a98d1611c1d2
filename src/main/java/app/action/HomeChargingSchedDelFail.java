/*
 * Stateless SelectionOption subtype offering one shared INSTANCE for reuse.
 */
package app.action;

public final class HomeChargingSchedDelFail extends SelectionOption {
    public static final HomeChargingSchedDelFail INSTANCE = new HomeChargingSchedDelFail();
}
