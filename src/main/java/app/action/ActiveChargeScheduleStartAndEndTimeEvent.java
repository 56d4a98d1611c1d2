/*
 * Stateless SelectionOption subtype that exposes one shared INSTANCE for reuse.
 */
package app.action;

public final class ActiveChargeScheduleStartAndEndTimeEvent extends SelectionOption {
    public static final ActiveChargeScheduleStartAndEndTimeEvent INSTANCE = new ActiveChargeScheduleStartAndEndTimeEvent();
}
