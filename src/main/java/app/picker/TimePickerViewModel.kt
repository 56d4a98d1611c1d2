package app.picker

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.GenericDateSerializer
import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.TimePickerType
import dk.brarono.okbilistkit.network.json
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * State of the schedule time picker, read from the arguments that show() puts in the bundle. The
 * picked time is the next one at or after minDate; confirming is allowed up to a day after it.
 */
class TimePickerViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

    private val minDate: Date =
        savedStateHandle.get<String>("minDate")?.let { json.decodeFromString(GenericDateSerializer, it) } ?: Date()

    // Null when the caller passed no date; the picker then starts at minDate.
    private val defaultDate: Date? =
        savedStateHandle.get<String>("defaultDate")?.let { json.decodeFromString(GenericDateSerializer, it) }

    private val maxDate: Date = Date(minDate.time + 24 * 60 * 60 * 1000L)

    val uiState = mutableStateOf(
        RennoFenScheduleTimePickerPage(
            type = TimePickerType.valueOf(savedStateHandle["type"] ?: TimePickerType.start.rawValue),
            defaultDate = defaultDate ?: minDate,
            minDate = minDate,
            maxDate = maxDate,
            confirmButtonEnabled = inRange(defaultDate ?: minDate),
        )
    )

    val selectedTime = MutableStateFlow<Date?>(defaultDate ?: minDate)

    /** The date last confirmed; starts as the passed date so a dismiss without confirming keeps it. */
    var pendingDate: Date? = defaultDate

    var onTimeSelected: ((Date?) -> Unit)? = null

    fun onTimeChanged(hour: Int, minute: Int) {
        val calendar = Calendar.getInstance()
        calendar.time = uiState.value.defaultDate
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        // The picker shows only the time of day, so a time before minDate means the next day.
        while (calendar.time.before(minDate)) {
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
        val date = calendar.time
        selectedTime.value = date
        uiState.value = uiState.value.copy(confirmButtonEnabled = inRange(date))
    }

    fun confirmSchedule(switchState: Boolean) {
        viewModelScope.launch {
            TimePickerSubmitAction(0, switchState, this@TimePickerViewModel, {
                uiState.value = uiState.value.copy(switchState = switchState)
            }).run()
        }
    }

    private fun inRange(date: Date): Boolean = !date.before(minDate) && !date.after(maxDate)
}
