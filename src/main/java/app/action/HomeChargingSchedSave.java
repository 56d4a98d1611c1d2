/*
 * Stateless SelectionOption subtype offering one shared INSTANCE, no fields.
 */
package app.action;

public final class HomeChargingSchedSave extends SelectionOption {
    public static final HomeChargingSchedSave INSTANCE = new HomeChargingSchedSave();
}
