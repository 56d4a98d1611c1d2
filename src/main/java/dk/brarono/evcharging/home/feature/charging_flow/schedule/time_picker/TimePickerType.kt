/*
 * Start and end time pickers, each carrying its string form as rawValue.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker

enum class TimePickerType(val rawValue: String) {
    start("start"),
    end("end");

    companion object
}
