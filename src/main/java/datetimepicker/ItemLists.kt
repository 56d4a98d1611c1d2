package datetimepicker

import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import java.util.Calendar
import java.util.Date

/**
 * The three columns of the day-and-time picker: the days ([first]), the hours of the day
 * ([second]) and the minute steps ([third]), in the order they are shown. The picker hands its
 * updater indices into these lists.
 */
data class ItemLists(
    val first: List<Date>,
    val second: List<Int>,
    val third: List<Int>,
) {
    companion object {
        /**
         * Today and the following days at midnight, Danish local time, the 24 hours and the minutes
         * in five-minute steps (end times are moved in five-minute steps too).
         */
        fun defaultLists(): ItemLists {
            val calendar = nd_2.b()
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            val days = (0 until 30).map {
                val day = calendar.time
                calendar.add(Calendar.DAY_OF_YEAR, 1)
                day
            }
            return ItemLists(days, (0..23).toList(), (0..55 step 5).toList())
        }
    }
}
