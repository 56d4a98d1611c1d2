/*
 * Stateless SelectionOption subtype with one shared INSTANCE and no fields.
 */
package app.action;

public final class HomeChargingScheduleFail extends SelectionOption {
    public static final HomeChargingScheduleFail INSTANCE = new HomeChargingScheduleFail();
}
