/*
 * Property delegate for ParkingTimePicker.pickerTime. After each non-null assignment it writes the
 * hour and minute into the two column texts and passes the new time to the view model.
 */
package app.parking.ui

import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import java.util.Calendar
import java.util.Date
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class PickerTimeObserver(
    private val owner: ParkingTimePicker,
) : ObservableProperty<Date?>(initialValue = null) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: Date?,
        newValue: Date?,
    ) {
        val time = newValue ?: return

        val calendar = nd_2.b()
        // afterChange runs after the value is stored, so owner.pickerTime already holds newValue
        // here.
        calendar.time = owner.pickerTime

        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = nd_2.b().also { it.time = owner.pickerTime }.get(Calendar.MINUTE)
        val second = nd_2.b().also { it.time = owner.pickerTime }.get(Calendar.SECOND)

        // Values up to 9 get a leading zero, so 7 shows as 07.
        owner.hourColumn.text.set(
            if (hour <= 9) String.format("%02d", hour) else hour.toString()
        )

        owner.minuteColumn.text.set(
            if (minute <= 9) String.format("%02d", minute) else minute.toString()
        )

        owner.viewModel.didUpdateTimePicker(time)
    }
}
