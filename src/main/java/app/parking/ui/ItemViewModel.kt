package app.parking.ui

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

/** What one column of the parking time picker steps: hours or minutes. */
sealed class PickerUnit

object HourUnit : PickerUnit()

object MinuteUnit : PickerUnit()

/**
 * One column of [owner]'s time picker: it steps the picker time by [count] of its [unit] and shows
 * the current value as [text].
 */
class ItemViewModel(val unit: PickerUnit, val owner: ParkingTimePicker, val count: Int) {
    val visible = ObservableBoolean(true)
    val enabled = ObservableBoolean(true)
    val text = ObservableField<String>("")

    /** A step queued for this column; MultiTaskRunnable kind 14 runs it once, then clears it. */
    @JvmField
    var pendingAction: (() -> Unit)? = null

    fun clear() {
        pendingAction = null
    }
}
