/*
 * Stateless SelectionOption subtype offering a single shared INSTANCE to reuse.
 */
package app.action;

public final class HomeChargingScheduleDelete extends SelectionOption {
    public static final HomeChargingScheduleDelete INSTANCE = new HomeChargingScheduleDelete();
}
