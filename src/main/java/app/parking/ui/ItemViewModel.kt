package app.parking.ui

import android.os.Handler
import android.os.Looper
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import shape.dk.okbil.widgets.PanningSpeed

/** What one column of the parking time picker steps: hours or minutes. */
sealed class PickerUnit

object HourUnit : PickerUnit()

object MinuteUnit : PickerUnit()

/**
 * One column of [owner]'s time picker: it steps the picker time by [count] of its [unit] and shows
 * the current value as [text]. Its up arrow, down arrow and value are bound by the value picker's
 * binding: a tap on an arrow steps once, a long press on an arrow keeps stepping ([startPanning]),
 * and a drag on the value steps in the drag's direction ([startTracking]), faster the further the
 * finger moves from where it went down.
 */
class ItemViewModel(val unit: PickerUnit, val owner: ParkingTimePicker, val count: Int) {
    val visible = ObservableBoolean(true)
    val enabled = ObservableBoolean(true)
    val text = ObservableField<String>("")

    /** Whether the column may step up (its up arrow is lit); it follows [enabled]. */
    @JvmField
    val canPanUp = ObservableField<Boolean>(true)

    /** Whether the column may step down (its down arrow is lit); it follows [enabled]. */
    @JvmField
    val canPanDown = ObservableField<Boolean>(true)

    init {
        enabled.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                canPanUp.set(enabled.get())
                canPanDown.set(enabled.get())
            }
        })
    }

    /** A step queued for this column; MultiTaskRunnable kind 14 runs it once, then clears it. */
    @JvmField
    var pendingAction: (() -> Unit)? = null

    fun clear() {
        pendingAction = null
    }

    /** Runs the repeated steps of a long press and of a drag on the main thread. */
    val handler = Handler(Looper.getMainLooper())

    /** How long a repeated step waits for the next one. */
    var panningSpeed: PanningSpeed = PanningSpeed.SLOW

    /** The step a long press on an arrow repeats, set before [startPanning]. */
    var panTask: PanTask? = null

    /** One step of a long press, then the next one after [panningSpeed]. */
    val repeatRunnable: Runnable = object : Runnable {
        override fun run() {
            panTask?.invoke()
            handler.postDelayed(this, panningSpeed.speed)
        }
    }

    /**
     * The repeat a tap on an arrow cancels: a long press that lets go ends in a click, which stops
     * the repeat before it steps once more.
     */
    val pendingRunnable: Runnable
        get() = repeatRunnable

    /** Steps once at once and keeps stepping until [repeatRunnable] is removed from [handler]. */
    fun startPanning() {
        panTask?.invoke()
        handler.postDelayed(repeatRunnable, panningSpeed.speed)
    }

    /** Where a drag on the value went down. */
    var touchStartY: Float = 0f

    /** The step the current drag takes (up or down), or null while it takes none. */
    var activePan: PanTask? = null

    /** While a drag lasts, takes [activePan]'s step each [panningSpeed]. */
    val panRunnable: Runnable = object : Runnable {
        override fun run() {
            activePan?.invoke()
            handler.postDelayed(this, panningSpeed.speed)
        }
    }

    /** Starts following a drag; the touch listener removes [panRunnable] when the finger lifts. */
    fun startTracking() {
        activePan = null
        handler.removeCallbacks(panRunnable)
        handler.postDelayed(panRunnable, panningSpeed.speed)
    }

    /** Drags on the value: the binding puts it on the value's text. */
    @JvmField
    val pickerListener = PickerTouchListener(this, 0)
}
