/*
 * Base type that Idle, Clicked, Dragging and Finished extend; it holds no state.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal;

public abstract class TimePickerEvent {
    public TimePickerEvent() {
    }
}
