package app.picker

import android.widget.TimePicker
import androidx.compose.runtime.Composable
import java.util.Date

/**
 * The picker card of the schedule time sheet: the day selector and the time picker in one row
 * (TimePickerContentLambda's row). A day picked in the selector is reported as the page's date.
 */
@Composable
fun ScheduleTimePickerCard(
    range: RennoFenScheduleTimePickerPage,
    onDateChanged: (Date) -> Unit,
    switchChecked: Boolean,
    timeChangedListener: TimePicker.OnTimeChangedListener,
    onTimeChanged: (Int, Int) -> Unit,
) {
    TimePickerContentLambda(
        0,
        range,
        { page -> onDateChanged(page.defaultDate) },
        switchChecked,
        timeChangedListener,
        onTimeChanged,
    ).Content()
}
