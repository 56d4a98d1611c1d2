/*
 * Binds a DateTimePickerViewModel to a date picker, a 24-hour time picker and a clickable card.
 * The setters and the observed date field only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object lock and updates only the
 * views each bit affects. The view model's date field is watched through observation slot 0, so a
 * new date value re-reads the date without reattaching the listeners.
 */
package app.databinding2

import android.view.View
import android.widget.DatePicker
import android.widget.ScrollView
import android.widget.TimePicker
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import shape.dk.okbil.library.DateTimePickerViewModel

class DateTimePickerBinding private constructor(
    root: View,
    bindingComponent: DataBindingComponent,
    bindings: Array<out Any?>,
) : DateTimePickerBinding2(bindingComponent, root, bindings[1] as DatePicker) {

    constructor(
        root: View,
        bindingComponent: DataBindingComponent,
    ) : this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null))

    /**
     * Bit 1 marks a date change, bit 2 a new view model and bit 4 a full refresh; every bit starts
     * set, but init narrows the flags to 4 through invalidateAll.
     */
    private var mDirtyFlags = -1L

    private var clickHandler: ClickHandler? = null

    private val timePicker: TimePicker = bindings[2] as TimePicker

    private val cardView: CardView = bindings[3] as CardView

    init {

        datePicker.setTag(null)
        (bindings[0] as ScrollView).setTag(null)
        this.timePicker.setTag(null)
        this.cardView.setTag(null)

        setRootTag(root)

        invalidateAll()
    }

    override fun executeBindings() {

        var dirtyFlags: Long
        // The flags are copied and zeroed in one locked step, so a change that arrives while views
        // are being updated sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }

        val viewModel = viewModel

        // Any of the three bits means the date must be read again; for example, flags of 1 give 1
        // and 7 = 1, so the pickers are refreshed.
        val dirtyFlagsBit = dirtyFlags and 7L

        var date: Date? = null
        var dateObservableField: ObservableField<Date>? = null
        var onDateChangeListener: DatePicker.OnDateChangedListener? = null
        var onTimeChangeListener: TimePicker.OnTimeChangedListener? = null
        var clickListener: ClickHandler? = null

        if (dirtyFlagsBit != 0L) {

            // The listeners are fetched only for a new view model or a full refresh; date-only
            // flags of 1 give 1 and 6 = 0, so nothing is fetched here and nothing is applied at
            // the end either.
            if ((dirtyFlags and 6L) != 0L && viewModel != null) {

                onTimeChangeListener = viewModel.onTimeChangedListener

                // A single ClickHandler is kept across passes, and only its target is pointed at
                // the current view model.
                clickListener = clickHandler
                if (clickListener == null) {
                    clickListener = ClickHandler(10)
                    clickHandler = clickListener
                }
                clickListener.target = viewModel
            }

            if (viewModel != null) {
                onDateChangeListener = viewModel.onDateChangedListener
                dateObservableField = viewModel.date
            }

            // Slot 0 is registered again on each pass, so the observed field follows whatever the
            // current view model returns, including null.
            updateRegistration(0, dateObservableField)

            if (dateObservableField != null) {

                date = dateObservableField.get()
            }
        }

        if (dirtyFlagsBit != 0L && date != null) {

            val dateCal = Calendar.getInstance()
            dateCal.time = date
            // The calendar date is read in the device's default time zone, while hour and minute
            // below are read in the Europe/Copenhagen zone.
            datePicker.init(dateCal.get(Calendar.YEAR), dateCal.get(Calendar.MONTH), dateCal.get(Calendar.DAY_OF_MONTH), onDateChangeListener)
            datePicker.minDate = date.time

            val cal = Calendar.getInstance()
            cal.time = date
            cal.timeZone = TimeZone.getTimeZone("Europe/Copenhagen")
            val hour = cal.get(Calendar.HOUR_OF_DAY)
            val minute = cal.get(Calendar.MINUTE)

            timePicker.hour = hour
            timePicker.minute = minute
        }

        // Only a full refresh reapplies the 24-hour mode; setViewModel alone leaves flags of 2,
        // and 2 and 4 = 0.
        if ((dirtyFlags and 4L) != 0L) {
            timePicker.setIs24HourView(true)
        }

        if ((dirtyFlags and 6L) != 0L) {
            timePicker.setOnTimeChangedListener(onTimeChangeListener)
            cardView.setOnClickListener(clickListener)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, fieldObj: Any, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelDate(fieldObj as ObservableField<Any>?, fieldId)
        }
        return false
    }

    private fun onChangeViewModelDate(viewModelDate: ObservableField<Any>?, fieldId: Int): Boolean {
        // Only field id 0 marks the date dirty and reports a change; any other id returns false
        // and triggers no rebind.
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            // Only variable id 5 is accepted; any other id leaves the binding untouched and
            // returns false.
            5 -> setViewModel(variable as DateTimePickerViewModel?)
            else -> variableSet = false
        }
        return variableSet
    }

    override fun setViewModel(value: DateTimePickerViewModel?) {
        viewModel = value
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(5)
        super.requestRebind()
    }

}
