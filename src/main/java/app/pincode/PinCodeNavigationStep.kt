/*
 * Collects a payment card's PIN from the PIN view and passes it back to a payment-authorization
 * flow through promises. The flow calls pinCode, or pinCodeWrong after a rejected attempt, to get
 * a fresh promise, which is stored in pinPromise. When the view reports a PIN through onPincode,
 * the PIN is saved on the pin page component and the stored promise resolves with it. A back press
 * or a dismissed sheet instead rejects that promise as cancelled. The verifying, pinWrong,
 * headerText and errorText fields feed the bound UI: verifyingPin turns verifying on, and the
 * received, wrong and proceeding callbacks turn it off.
 */
package app.pincode

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.action.EventDispatcher
import app.chargers.setStringField
import app.logging2.Logger2
import app.popover.DaldaTraHeaderState
import app.wash.api.ServiceLocator
import dialogs.CardItemState
import dialogs.DaldaTraItem
import dialogs.DialogState
import dialogs.DismissedSheetState
import dialogs.TimePickerBinding
import dk.brarono.componentkit3.Promise
import dk.brarono.goodfellow.view.PincodeView
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.pages.find.station.popover.PinPageComponentInterface
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import torsaria.UIComponents.OKCardPinProviderNavigationStepInterface
import torsaria.paymentauthorization.okcard.providers.OKCardPinProviderError

class PinCodeNavigationStep(
    private val paymentAuthorizationId: String
) : OKCardPinProviderNavigationStepInterface, PincodeView.OnPincodeListener, DaldaTraItem {

    /**
     * The cast throws if the provider returns a component of another type.
     */
    private val pinPage: PinPageComponentInterface = ServiceLocator.component.pinPageComponentProvider.get() as PinPageComponentInterface

    /**
     * Holds only the latest promise from pinCode or pinCodeWrong, so each new request replaces the
     * previous one; while it is null, onPincode and back press only update state.
     */
    private var pinPromise: Promise<String, Throwable, Any?>? = null

    private val daldaTraHeaderState
        = MutableStateFlow(DaldaTraHeaderState(headerIconDrawableResource = R.drawable.logo_station_information_close_view))

    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState>
        get() = daldaTraHeaderState

    private var cardId: String? = null

    override val navigationIdentifier = TimePickerBinding.pinPage

    val pinWrong: androidx.databinding.ObservableBoolean = ObservableBoolean(false)

    val verifying: androidx.databinding.ObservableBoolean = ObservableBoolean(false)

    val headerText = ObservableField<String>()

    val errorText = ObservableField<String>()

    init {
        setStringField(R.string.enter_pincode, headerText)
    }

    override fun onCardItemResume(cardItemState: CardItemState?, resumeFrom: DialogState?, initialHeader: DaldaTraHeaderState?) {
        // Keeps the card id from the initial header's subtitle, or null when no header is given,
        // so it can later be shown as the header subtitle.
        cardId = initialHeader?.subtitle

        EventDispatcher.instance.showScreen(AnalyticsTracker.Screen.enterPin)
    }

    override fun onDialogState(dialogState: DialogState) {
        Logger2.d("[DaldaTraDialog] %s", dialogState)

        if (dialogState is DismissedSheetState) {
            // Dismissing the sheet goes through the back-press path, so a pending PIN request is
            // rejected as cancelled rather than left open.
            handleBackPressEvent(null)
        }
    }

    override fun onPincode(pin: String) {
        pinPage.savePin(paymentAuthorizationId, pin)

        daldaTraHeaderState.update { it.copy(subtitle = cardId) }

        pinPromise?.returnValue(pin)
    }

    override fun pinCode(paymentAuthorizationID: String): Promise<String, Throwable, Any?> {
        val promise = Promise<String, Throwable, Any?>()

        pinPromise = promise

        return promise
    }

    override fun pinCodeReceived(paymentAuthorizationID: String) {
        verifying.set(false)
    }

    override fun pinCodeWrong(paymentAuthorizationID: String): Promise<String, Throwable, Any?> {
        val promise = Promise<String, Throwable, Any?>()

        // The flag is flipped rather than set to true, so the value changes on every wrong
        // attempt; ObservableBoolean only notifies when the value changes, so repeated wrong PINs
        // still reach observers.
        pinWrong.set(! pinWrong.get())
        verifying.set(false)
        setStringField(R.string.wrong_pincode, errorText)

        pinPromise = promise

        return promise
    }

    override fun proceeding() {
        verifying.set(false)
    }

    override fun verifyingPin() {
        verifying.set(true)
    }

    /** The popover's visibility flag, kept as the popover hands it over. */
    private var isCardVisible: ObservableBoolean? = null

    override fun setPopoverVisibilityObservable(isCardVisible: ObservableBoolean?) {
        this.isCardVisible = isCardVisible
    }

    override fun isCardItemIntermediate(): Boolean = false

	override fun handleBackPressEvent(ob: ObservableBoolean?): Boolean {
        daldaTraHeaderState.update { it.copy(subtitle = cardId) }

		pinPromise?.returnError(OKCardPinProviderError.cancelled())

		// Always reports the back press as handled by this step.
		return true
	}
}
