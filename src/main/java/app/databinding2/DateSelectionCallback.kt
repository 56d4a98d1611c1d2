package app.databinding2

import app.parking.ui.ParkingTimePicker
import java.util.Date

/**
 * What the date and time picker that the value picker's title opens reports: the picked date
 * becomes [picker]'s time, which updates both columns and the parking's end time. [kind] is the
 * case of the shrinker's merged callback it came from (18).
 */
class DateSelectionCallback(private val picker: ParkingTimePicker, private val kind: Int) : (Date) -> Unit {
    override fun invoke(date: Date) {
        picker.pickerTime = date
    }
}
