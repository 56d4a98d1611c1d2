/*
 * Takes a connector unit id that the user types by hand. Each change to input re-enables or
 * disables the header's submit button depending on whether the text is exactly six characters
 * long. A disabled button gets the faded color and a no-op action. The IME Done action, the header
 * button and the companion all go through onSubmitInput, which checks the length again before
 * calling the callback. The soft keyboard is shown when the edit text is laid out, and it is
 * hidden on back press and on a sliding-down dialog state through the CardItemState saved at
 * resume.
 */
package shape.dk.okbil.pages.find.ev_charging.popover.qr

import dk.brarono.common.ui.layouts.dialogs.CloseMode
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.bindingadapters.withLoadingIndicator
import app.bindingadapters.withSubtitle
import app.bindings.AppContext
import app.popover.DaldaTraHeaderState
import dialogs.DaldaTraViewModel
import dk.brarono.okbilistkit.R
import dialogs.CardItemState
import dialogs.DaldaTraItem
import dialogs.DialogState
import dialogs.NavigationTarget
import dialogs.QrInputNavigationId
import dialogs.SlidingDownDialogState
import dialogs.SoftKeyboardHider
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * ViewModel intended to display and process manual user input of a connector unit id
 */
internal class EVChargingQrManualInputViewModel(
    private val onConnectorUnitId: (connectorUnitId: String) -> Unit
) : DaldaTraItem, NavigationTarget {
    /**
     * Saved on each resume and cast to SoftKeyboardHider when used. While it is null, before the
     * first resume, the hide calls are skipped.
     */
    private var hideSoftKeyboard: CardItemState? = null

    override val navigationIdentifier = QrInputNavigationId

    val input = ObservableField<String>()

    /**
     * Returns true, consuming the event, only for Done. Every other IME action returns false and
     * is left to the default handling.
     */
    val editTextActionListener = TextView.OnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onSubmitInput()
            return@OnEditorActionListener true
        }
        false
    }

    /**
     * Needs a current activity, because of the !!, and the view must accept focus before the
     * keyboard is asked for.
     */
    val editTextOnLayoutAction: (View) -> Unit = { view ->
        // Show keyboard when view is laid out
        AppContext.currentContext()
        val activeActivity = AppContext.currentActivity.get()!! as Activity
        val context = view.context
        if (context != null && view.requestFocus()) {
            val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // If showSoftInput reports that it did not show the keyboard, the window is asked to
            // make the soft input visible instead.
            if (!inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED)) {
                activeActivity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            }
        }
    }

    /**
     * Starts with the same faded color that disableHeaderSubmitButton sets, so the button looks
     * disabled until the input first becomes valid.
     */
    override val daldaTraHeaderStateFlow = MutableStateFlow(
        DaldaTraHeaderState()
            .withLoadingIndicator(R.drawable.ev_icon_input)
            .withSubtitle(AppContext.currentContext().getString(dk.ok.android.obrono.R.string.done_text))
            .copy(secondaryButtonTextColor = R.color.typical_save_text_color_65)
    )

    init {
        input.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // A null input counts as empty, so it disables. For example, "12345" disables,
                // "123456" enables and "1234567" disables.
                when (isValidConnectorUnitId(input.get().orEmpty())) {
                    true -> enableHeaderSubmitButton()
                    false -> disableHeaderSubmitButton()
                }
            }
        })
    }

    override fun closeMode() = CloseMode.CLOSE

    override fun isCardItemIntermediate() = false

    override fun isDraggable() = null

    override fun isFinishing() = null

    override fun setPopoverVisibilityObservable(isCardVisible: ObservableBoolean?) { }

    /**
     * Hides the keyboard and returns false, so the back press is not consumed and its normal
     * handling goes on.
     */
    override fun handleBackPressEvent(isCardVisible: ObservableBoolean?): Boolean {
        (hideSoftKeyboard as SoftKeyboardHider?)?.hideSoftKeyboard(true)
        return false
    }

    override fun onCardItemResume(hideSoftKeyboard: CardItemState?, dialogState: DialogState?, previousHeaderState: DaldaTraHeaderState?) {
        this.hideSoftKeyboard = hideSoftKeyboard
    }

    override fun onDialogState(dialogState: DialogState) {
        if (dialogState is SlidingDownDialogState) {
            (hideSoftKeyboard as SoftKeyboardHider?)?.hideSoftKeyboard(false)
        }
    }

    private fun enableHeaderSubmitButton() {
        // Retry until the header state is replaced without a concurrent change
        var stateFlow: MutableStateFlow<DaldaTraHeaderState>
        var value: DaldaTraHeaderState
        // Compare-and-set loop: it reads the current header, builds a copy with only the button
        // fields changed and retries if another update replaced the value in between. This way
        // changes to other header fields are never lost.
        do {
            stateFlow = daldaTraHeaderStateFlow as MutableStateFlow<DaldaTraHeaderState>
            value = stateFlow.value as DaldaTraHeaderState
        } while (!stateFlow.compareAndSet(
                value,
                value.copy(
                    secondaryButtonTextColor = R.color.typical_save_text_color,
                    secondaryButtonAction = { onSubmitInput() }
                )
            )
        )
    }

    private fun disableHeaderSubmitButton() {
        // Retry until the header state is replaced without a concurrent change
        var stateFlow: MutableStateFlow<DaldaTraHeaderState>
        var value: DaldaTraHeaderState
        do {
            stateFlow = daldaTraHeaderStateFlow as MutableStateFlow<DaldaTraHeaderState>
            value = stateFlow.value as DaldaTraHeaderState
        } while (!stateFlow.compareAndSet(
                value,
                value.copy(
                    secondaryButtonTextColor = R.color.typical_save_text_color_65,
                    secondaryButtonAction = { }
                )
            )
        )
    }

    /**
     * Only the length is checked; any six characters, including spaces or letters, pass.
     */
    private fun isValidConnectorUnitId(value: String) = value.length == 6

    private fun onSubmitInput() {
        val unitId = input.get().orEmpty()
        // Checked again here because the Done key and the companion call reach this method
        // whatever state the header button is in.
        if (isValidConnectorUnitId(unitId)) {
            onConnectorUnitId(unitId)
        }
    }

    companion object {
        /** The header's submit button (ActionHandler kind 23): the typed connector unit id is sent. */
        fun qrInputCallback(viewModel: EVChargingQrManualInputViewModel) {
            viewModel.onSubmitInput()
        }
    }
}
