package app.picker

import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.TimePickerType
import java.util.Calendar
import java.util.Date

data class RennoFenScheduleTimePickerPage(
    val type: TimePickerType,
    val defaultDate: Date,
    val minDate: Date,
    val maxDate: Date,
    val switchState: Boolean = true,
    val confirmButtonEnabled: Boolean,
) {

    /**
     * Set to defaultDate at construction; the time picker starts from it. As a body property it is
     * left out of equals, hashCode and copy.
     */
    val calendar = Calendar.getInstance()

    init {
        calendar.time = defaultDate
    }
}
