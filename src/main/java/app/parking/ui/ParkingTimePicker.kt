/*
 * Steps a parking time up or down from two picker columns, one for hours and one for minutes.
 * adjustTime builds a new Date from pickerTime and assigns it back. That assignment goes through
 * PickerTimeObserver, which refreshes both column texts and tells the view model. pickerTime must
 * be set before any step, since Calendar.setTime cannot take null.
 */
package app.parking.ui

import androidx.databinding.ObservableBoolean
import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import java.util.Calendar
import java.util.Date
import shape.dk.okbil.pages.find.parking.popover.ParkingProductSelectionProviderViewModel

class ParkingTimePicker(val viewModel: ParkingProductSelectionProviderViewModel) {

    // Properties used for time calculations
    private val timeDelegate = PickerTimeObserver(this)
    var pickerTime: Date? by timeDelegate

    // Observable properties
    val enabled = ObservableBoolean(true)

    // Columns
    val hourColumn = ItemViewModel(HourUnit, this, 1)
    val minuteColumn = ItemViewModel(MinuteUnit, this, 5)

    fun adjustTime(column: ItemViewModel, forward: Boolean) {
        val time = when (column.unit) {
            is MinuteUnit -> {
                if (forward) {
                    val calendar = nd_2.b()
                    calendar.time = pickerTime
                    // The minute wraps inside the same hour: 10:55 forward gives 10:00, not 11:00.
                    if (calendar.get(Calendar.MINUTE) == 55) {
                        calendar.set(Calendar.MINUTE, 0)
                    } else {
                        calendar.time = nd_2.y(calendar.time)
                        calendar.set(Calendar.MINUTE, (calendar.get(Calendar.MINUTE) + column.count))
                    }
                    calendar.time
                } else {
                    val calendar = nd_2.b()
                    calendar.time = pickerTime
                    // Stepping back from 10:00 wraps to 10:55 in the same hour.
                    if (calendar.get(Calendar.MINUTE) == 0) {
                        calendar.set(Calendar.MINUTE, 55)
                    } else {
                        calendar.time = nd_2.y(calendar.time)
                        calendar.set(Calendar.MINUTE, (calendar.get(Calendar.MINUTE) - column.count))
                    }

                    calendar.time
                }
            }

            is HourUnit -> {
                if (forward) {
                    val calendar = nd_2.b()
                    calendar.time = pickerTime
                    // This replaces the second field, and a lenient Calendar carries the overflow
                    // into hours. With count 1, 10:25:00 becomes 11:25:00, and any seconds the
                    // time already had are dropped.
                    calendar.set(Calendar.SECOND, 3600 * column.count)
                    calendar.time
                } else {
                    val calendar = nd_2.b()
                    calendar.time = pickerTime
                    calendar.set(Calendar.SECOND, -3600 * column.count)
                    calendar.time
                }
            }
        }

        pickerTime = time
    }
}
