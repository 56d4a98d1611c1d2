/*
 * Stateless SelectionOption subtype with one shared INSTANCE and no data.
 */
package app.action;

public final class HomeChargingSchedMinicard extends SelectionOption {
    public static final HomeChargingSchedMinicard INSTANCE = new HomeChargingSchedMinicard();
}
