/*
 * Stateless SelectionOption subtype offering a single shared INSTANCE to reuse.
 */
package app.action;

public final class ActiveChargeScheduleStartTimeEvent extends SelectionOption {
    public static final ActiveChargeScheduleStartTimeEvent INSTANCE = new ActiveChargeScheduleStartTimeEvent();
}
