/*
 * Stateless ChargingState subtype exposing one shared INSTANCE and no fields.
 */
package app.action;

public final class AppStoreSwitch extends ChargingState {
    public static final AppStoreSwitch INSTANCE = new AppStoreSwitch();
}
