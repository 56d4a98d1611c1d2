/*
 * Stateless SelectionOption subtype exposing one shared INSTANCE and no fields.
 */
package app.action;

public final class HomeChargingRestartFail extends SelectionOption {
    public static final HomeChargingRestartFail INSTANCE = new HomeChargingRestartFail();
}
