/*
 * Acts as the PIN-entry step of a payment authorization shown inside a popover dialog, linking the
 * provider's navigation callbacks, the pincode view and the dialog header. The provider asks for a
 * code through pinCode or pinCodeWrong, and each creates a promise held in pinPromise. onPincode
 * from the view later resolves that promise with the typed digits, while a back press or
 * collapsing the dialog rejects it as cancelled. headerState is the header flow the dialog
 * observes: onCardItemResume rewrites its subtitle, and a back press puts back the subtitle saved
 * on resume. Observable flags and fields feed the data-bound view.
 */
package pin.popover

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import app.di2.AppComponent as AppComponentImpl
import app.bindings.AppContext
import app.wash.api.ServiceLocator as ComponentProvider
import app.chargers.createPromiseFor as createPromise
import app.chargers.setStringField
import app.logging2.Logger2 as Logger
import app.popover.DaldaTraHeaderState
import app.action.EventDispatcher as ScreenTracker

import dk.brarono.componentkit3.Promise
import dk.brarono.goodfellow.view.PincodeView
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.pages.find.station.popover.PinPageComponentInterface
import dk.brarono.trackingkit.tracking.AnalyticsTracker

import dialogs.CardItemState
import dialogs.DaldaTraItem
import dialogs.DaldaTraViewModel
import dialogs.DialogState
import dialogs.DragToCollapsedState
import dialogs.PinNavigationId
import dialogs.PopoverNavKey
import dialogs.PopoverNavigator


import torsaria.UIComponents.OKCardPinProviderNavigationStepInterface
import torsaria.UIComponents.PinSavePinInformationType
import torsaria.paymentauthorization.okcard.providers.OKCardPinProviderError
import kotlinx.coroutines.flow.MutableStateFlow

class CardPinPopover(daldaTraNavigationInterface: DaldaTraViewModel, val pinSaveInformation: PinSavePinInformationType) : OKCardPinProviderNavigationStepInterface, PincodeView.OnPincodeListener, DaldaTraItem {

    override val navigationIdentifier: PopoverNavKey
        get() = PinNavigationId

    override fun setPopoverVisibilityObservable(ob: ObservableBoolean) {

    }

    /**
     * Collapsing the dialog by dragging is treated as a back press, so a pending PIN request is
     * cancelled instead of being left open.
     */
    override fun onDialogState(dialogState: DialogState) {
        Logger.debug("[DaldaTraDialog] %s", dialogState)
        if (dialogState is DragToCollapsedState) {
            handleBackPressEvent(null)
        }
    }

    /**
     * Puts back the subtitle captured in onCardItemResume, then rejects any pending PIN promise
     * with a cancelled error, and returns true so the press counts as consumed; with no promise
     * yet, only the header changes.
     */
    override fun handleBackPressEvent(ob: ObservableBoolean?): Boolean {
        // Retry until the header state is replaced atomically
        while (true) {
            val value = headerState.value
            if (headerState.compareAndSet(value, value.copy(subtitle = headerText))) {
                break
            }
        }
        pinPromise?.returnError(OKCardPinProviderError.cancelled())
        return true
    }

    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState>
        get() = headerState

    override fun isCardItemIntermediate(): Boolean = false

    /**
     * Saves the incoming subtitle so a back press can restore it, then picks the header by save
     * mode: the plain subtitle, the store-PIN text, or, for the biometric mode, no header change
     * but a check that cancels the step.
     */
    override fun onCardItemResume(cardItemState: CardItemState?, dialogState: DialogState?, state: DaldaTraHeaderState?) {
        headerText = state?.subtitle
        if (pinSaveInformation is PinSavePinInformationType.shouldNotSavePin) {
            while (true) {
                val value = headerState.value
                if (headerState.compareAndSet(value, value.copy(subtitle = headerText))) {
                    break
                }
            }
        } else if (pinSaveInformation is PinSavePinInformationType.shouldSavePin) {
            while (true) {
                val value = headerState.value
                if (headerState.compareAndSet(value, value.copy(subtitle = AppContext.get().getString(R.string.STATION_PIN_STORE_TEXT)))) {
                    break
                }
            }
        } else if (pinSaveInformation is PinSavePinInformationType.shouldSavePinBehindBioAuth) {
            // A null biometric type ends the step through the same cancel path as a back press.
            pinPageComponent.biometricAuthenticationType().onMainValue { type ->
                if (type == null) {
                    handleBackPressEvent(null)
                }
            }
        }
        ScreenTracker.showScreen(AnalyticsTracker.Screen.enterPin)
    }

    /**
     * Promise for the current PIN request, handed to the provider; pinCode and pinCodeWrong
     * replace it, and onPincode or a back press settles it.
     */
    var pinPromise: Promise<Any?, Throwable, Any?>? = null
    /**
     * Subtitle captured on resume; it is null until onCardItemResume runs, or when the incoming
     * state has no subtitle.
     */
    var headerText: String? = null

    /**
     * Properties initialize in declaration order, so this flow exists before the init block runs;
     * the back-click lambda refers to this instance and uses the same cancel path as a hardware
     * back press.
     */
    val headerState = MutableStateFlow(
        DaldaTraHeaderState(isCloseIconVisible = true, onBackClick = { handleBackPressEvent(null) })
    )
    val navigation: PopoverNavigator = daldaTraNavigationInterface

    /**
     * Raised while the entered code is checked; proceeding, pinCodeWrong and pinCodeReceived each
     * clear it.
     */
    override fun verifyingPin() {
        verifyingFlag.set(true)
    }

    override fun pinCode(s: String): Promise<Any?, Throwable, Any?> {
        pinPromise = createPromise(s, "paymentAuthorizationID", null)
        return pinPromise!!
    }

    override fun proceeding() {
        verifyingFlag.set(false)
    }

    /**
     * Opens a fresh request after a rejected code, and cancels the previous promise before
     * replacing it, so no older request stays open beside the new one.
     */
    override fun pinCodeWrong(s: String): Promise<Any?, Throwable, Any?> {
        val promise = createPromise<Any?, Throwable, Any?>(s, "paymentAuthorizationID", null)
        // Toggling rather than setting true makes the value change on every wrong attempt, because
        // ObservableBoolean notifies only when the value differs; a second wrong code in a row
        // would otherwise pass unnoticed.
        wrongPinFlag.set(!wrongPinFlag.get())
        verifyingFlag.set(false)
        setStringField(R.string.wrong_pincode, errorField)
        pinPromise?.cancel()
        pinPromise = promise
        return promise
    }

    override fun pinCodeReceived(paymentAuthorizationID: String) {
        verifyingFlag.set(false)
    }

    override fun onPincode(pincode: String) {
        // Resolves the open request with the digits the view reports; nothing happens when no
        // request is pending.
        pinPromise?.returnValue(pincode)
    }

    /**
     * Looked up from the app component while the popover is being built, so that component must
     * already be set up and castable as shown.
     */
    val pinPageComponent = (ComponentProvider.component() as AppComponentImpl).pinPageComponentProvider.get() as PinPageComponentInterface

    val wrongPinFlag = ObservableBoolean(false)
    val verifyingFlag = ObservableBoolean(false)

    val titleField = ObservableField<String>()
    val errorField = ObservableField<String>()

    init {
        // Runs after titleField is initialized, and fills it with the enter-PIN text from the
        // string resource.
        setStringField(R.string.enter_pincode, titleField);
    }
}
