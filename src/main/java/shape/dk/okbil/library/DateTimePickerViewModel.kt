/*
 * View model for a date-and-time picker card: picker listeners build up a pending selection, and
 * onChooseTimeClicked hands it to provider. From construction a handler polls every two seconds.
 * Once the Date from nd_2.b() is later than the selection, it pushes a later date into the date
 * observable for the bound UI. Polling stops only when the visibility observable given to
 * setPopoverVisibilityObservable turns false, so that method must be called for the loop to end.
 */
package shape.dk.okbil.library

import android.os.Handler
import android.view.View
import android.widget.DatePicker
import android.widget.TimePicker
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.action.EventDispatcher
import app.bindingadapters.withHeaderCloseIcon
import app.bindings.AppContext as AppContextProvider
import app.popover.DaldaTraHeaderState
import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import dk.brarono.common.ui.layouts.dialogs.CloseMode
import dk.brarono.okbilistkit.R
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import dialogs.CardItemState
import dialogs.DaldaTraItem
import dialogs.DialogState
import dialogs.DragToCollapsedState
import dialogs.NavigationIdentifier
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow

class DateTimePickerViewModel(
  defaultDate: Date,
  private val provider: (Date) -> Unit
) : DaldaTraItem {
  /**
   * Held so onChooseTimeClicked can hide the card and the visibility callback can check it; null
   * until setPopoverVisibilityObservable runs.
   */
  private var cardVisible: ObservableBoolean? = null
  val date = ObservableField<Date>(defaultDate)
  private var selectedDate = defaultDate
  /**
   * Changes only the calendar day; the hour and minute already in selectedDate are kept because
   * the Calendar starts from it.
   */
  val onDateChangedListener = DatePicker.OnDateChangedListener { _, year, monthOfYear, dayOfMonth ->
    val localDate = Calendar.getInstance()
    localDate.time = selectedDate
    localDate.set(year, monthOfYear, dayOfMonth)
    selectedDate = localDate.time
  }
  val onTimeChangedListener = TimePicker.OnTimeChangedListener { _, hour, minute ->
    selectedDate = Date(selectedDate.time)
    selectedDate.hours = hour
    selectedDate.minutes = minute
  }
  /**
   * The no-argument Handler binds to the looper of the constructing thread, so the view model must
   * be built on a thread that has one.
   */
  private val handler = Handler()
  private val checkTimeRunnable = Runnable {
    // Only the date observable moves, not selectedDate. Example: if the Date from nd_2.b() is
    // 14:03 and selectedDate is 14:00, date becomes 14:08.
    val current = nd_2.b().time
    if (current > selectedDate) {
      current.time = current.time + 1000 * 60 * 5 // add 5 minutes
      date.set(current)
    }
    // Reposts itself unconditionally, so the check repeats every two seconds until removeCallbacks
    // runs.
    startCheckTime()
  }

  override fun setPopoverVisibilityObservable(isCardVisible: ObservableBoolean?) {
    this.cardVisible = isCardVisible
    isCardVisible?.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
      override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        // Fires on any change of the observable but acts only once it reads false; the callback
        // then removes itself, so later toggles no longer touch the handler.
        if (cardVisible != null && !cardVisible!!.get()) {
          handler.removeCallbacks(checkTimeRunnable)
          cardVisible?.removeOnPropertyChangedCallback(this)
        }
      }
    })
  }

  private fun startCheckTime() {
    handler.postDelayed(checkTimeRunnable, 2000)
  }

  init {
    startCheckTime()
  }

  override fun onCardItemResume(hideSoftKeyboard: CardItemState?, dialogState: DialogState?,
                                previousHeaderState: DaldaTraHeaderState?) {
    trackScreenVisit()
  }

  private fun trackScreenVisit() {
    EventDispatcher.instance.showScreen(AnalyticsTracker.Screen.parkingSetupWheelTimeSelection)
  }

  override fun isCardItemIntermediate(): Boolean {
    return false
  }

  override fun isFinishing(): Boolean? = null

  override fun closeMode(): CloseMode {
    return CloseMode.CLOSE
  }

  /**
   * Collapsing by drag goes through handleBackPressEvent, which here returns false and changes
   * nothing.
   */
  override fun onDialogState(dialogState: DialogState) {
    when (dialogState) {
      is DragToCollapsedState -> handleBackPressEvent(null)
    }
  }

  override fun isDraggable(): Boolean? = null

  override fun handleBackPressEvent(isCardVisible: ObservableBoolean?): Boolean {
    return false
  }

  override val navigationIdentifier: NavigationIdentifier = NavigationIdentifier.instance
  override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState> = MutableStateFlow((DaldaTraHeaderState()).withHeaderCloseIcon(
          AppContextProvider.getContext().getString(R.string.PARKING_PRODUCTION_SELECTION_TIME_POPOVER_TITLE)))

  fun onChooseTimeClicked(view: View) {
    // Strict comparison: a selection not later than the Date from nd_2.b() is dropped without
    // calling provider. The card is hidden either way, which also stops the polling through the
    // visibility callback.
    if (nd_2.b().time < selectedDate) {
      provider.invoke(selectedDate)
    }
    cardVisible?.set(false)
  }
}
