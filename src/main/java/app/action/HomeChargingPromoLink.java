/*
 * Stateless SelectionOption subtype exposing one shared INSTANCE for reuse.
 */
package app.action;

public final class HomeChargingPromoLink extends SelectionOption {
    public static final HomeChargingPromoLink INSTANCE = new HomeChargingPromoLink();
}
