package timepicker

import androidx.compose.runtime.State

/**
 * One time that the schedule's time picker offers; [label] holds the text the picker's pill shows
 * for it.
 */
class TimePickerOption(val label: State<String>)
