/*
 * Stateless time picker event exposed as the one shared INSTANCE.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal;

public final class Idle extends TimePickerEvent {

    public static final Idle INSTANCE = new Idle();
}
