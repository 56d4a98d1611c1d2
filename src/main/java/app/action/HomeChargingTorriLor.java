/*
 * Stateless SelectionOption subtype exposing one shared INSTANCE for reuse.
 */
package app.action;

public final class HomeChargingTorriLor extends SelectionOption {
    public static final HomeChargingTorriLor INSTANCE = new HomeChargingTorriLor();
}
