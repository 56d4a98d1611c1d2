/*
 * The view model runs the confirmation step of the EV charging flow through promises. confirm
 * stores a pending promise, fills the UI state from the product and starts observing the station
 * and the preferred payment method. The promise resolves when the user slides to the end, or when
 * the unplug dialog reports a free connector, and fails with Cancelled on back press or
 * drag-to-collapse. The payment method comes from preferred-method notifications until the user
 * picks one in the sheet, which removes that observer. The chosen method sets paymentConfirmState:
 * SLIDER when no PIN is needed or one was typed during this confirmation, BUTTON otherwise.
 * showProductConfirmedFeedback waits for the slider's completion animation, reported through
 * swipeButtonAnimationCompleted.
 */
package shape.dk.okbil.pages.find.ev_charging.popover.confirmation

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel
import app.common.ObserverKey
import app.compose.lambdas.SwipeButtonStates
import app.compose.lambdas.SwipeButtonStatesAlt
import app.logging2.Logger2 as Logger
import app.payment2.SelectPaymentMethodState
import app.payment2.SelectablePaymentMethod
import app.popover.DaldaTraHeaderState
import dialogs.DaldaTraItem
import dialogs.DialogState
import dialogs.DragToCollapsedState
import dialogs.EVChargingConfirmationNavKey
import dialogs.NavigationPresenterCreator
import dialogs.PinNavigationId
import dialogs.PopoverNavKey
import dk.brarono.componentkit3.Promise
import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.evcharging.remote.model.EVChargingComponentProtocol
import dk.brarono.evcharging.shared.entities.ConnectorStatus
import dk.brarono.evcharging.shared.entities.EVChargingStatus
import dk.brarono.feature.common.station.popover.payment_method.payment_method_selection.SelectPaymentMethodStateViewModel.Title
import dk.brarono.okbilistkit.components.models.payment.PreferredPaymentMethodComponentInterface
import dk.brarono.okbilistkit.components.models.payment.PreferredPaymentMethodStatus
import dk.brarono.okbilistkit.components.models.payment.SelectedPaymentMethodProviderNavigationStepInterface
import dk.brarono.okbilistkit.components.models.transaction.flow.SelectedPaymentMethodError
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.okdevicekit.entities.supposedToHavePinCode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import products.ActiveState
import products.SelectedPaymentMethod
import shape.dk.okbil.pages.find.ev_charging.popover.EVChargingConnectorRequestUnplugViewModel
import torsaria.UIComponents.PinProviderComponent
import torsaria.UIComponents.PinSavePinInformationType
import torsaria.UIComponents.PinViewControllerCreatorInterface
import torsaria.definitions.ProductType
import torsaria.definitions.ev.EVChargingProduct
import torsaria.flowcomponents.ev.confirmation.EVChargingConfirmationNavigationStepInterface
import torsaria.flowcomponents.ev.confirmation.EVChargingConfirmationProviderError
import torsaria.flowcomponents.ev2.EVChargingFlowInput
import torsaria.paymentauthorization.okcard.providers.PinProviderProtocol

/**
 * File-private log prefix; no other file can reference it.
 */
private val tag = "[EVConfirmViewModel]"

/**
 * The confirmation step of the EV charging flow: it shows the chosen connector, lets the user pick
 * a payment method, asks for the PIN where the method needs one, and confirms the product when the
 * slider reaches its end. A connector that still holds a plug from an earlier session shows the
 * unplug dialog first.
 */
class EVChargingConfirmationVM(
    private val roamingFlow: Boolean,
    private val flowInput: EVChargingFlowInput,
    private val navigator: NavigationPresenterCreator,
    private val flowComponent: PinViewControllerCreatorInterface,
    private val preferredPaymentMethodComponentInterface: PreferredPaymentMethodComponentInterface,
    private val evChargingComponentProtocol: EVChargingComponentProtocol,
) : ViewModel(),
    DaldaTraItem,
    EVChargingConfirmationNavigationStepInterface,
    SelectedPaymentMethodProviderNavigationStepInterface {

    override val navigationIdentifier: PopoverNavKey = EVChargingConfirmationNavKey

    // The screen draws its own header, so the popover's header stays hidden.
    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState> =
        MutableStateFlow(DaldaTraHeaderState(visible = false))

    val isRoaming: Boolean
        get() = roamingFlow

    // With the connector already chosen in the flow input, no station page comes before this one.
    private val _state = MutableStateFlow(EVConfirmationUiState(isFirstPage = flowInput.hasConnectorData()))
    /**
     * Read-only view of _state; every change goes through _state.update, so each copy starts from
     * the latest value.
     */
    val state: StateFlow<EVConfirmationUiState> = _state.asStateFlow()

    /**
     * Null until the first station update, then the station's isClever flag, so observers can tell
     * "not known yet" from false.
     */
    private val _isCurrentProductCleverFlow = MutableStateFlow<Boolean?>(null)
    val isCurrentProductCleverFlow: StateFlow<Boolean?> = _isCurrentProductCleverFlow.asStateFlow()

    /**
     * Starts hidden with the default title; openPaymentSelectionBottomsheet shows it while
     * loading, and onSheetDismissed hides it again.
     */
    private val _selectPaymentMethodState = MutableStateFlow(SelectPaymentMethodState(false, Title.Default))
    val selectPaymentMethodStateViewModel: StateFlow<SelectPaymentMethodState> = _selectPaymentMethodState.asStateFlow()

    // PINs typed during this confirmation, by payment authorization id.
    private val enteredPins = mutableMapOf<String, String>()

    /**
     * Passed to stopObservingChargingStation before each new station observation and again in
     * onCleared.
     */
    private val stationObserver = ObserverKey(tag)
    /**
     * Removed when the user picks or adds a method, and in onCleared.
     */
    private val preferredPaymentObserver = ObserverKey(tag)

    /**
     * Returned by confirm. confirmProduct resolves it, handleBackPressEvent fails it, and both
     * clear it so it settles once. A later confirm replaces it without settling the earlier one.
     */
    private var pendingConfirmPromise: Promise<Unit, Throwable, Any?>? = null
    /**
     * Set only while the Completed animation runs; swipeButtonAnimationCompleted resolves and
     * clears it.
     */
    private var pendingFeedbackPromise: Promise<Unit, Throwable, Any?>? = null
    /**
     * True after a pick or add in the sheet, which makes onPreferredPaymentStatus ignore
     * notifications; paymentSelectionError sets it back to false.
     */
    private var hasUserSelectedPaymentMethod = false
    /**
     * Held while the unplug dialog is shown; onStationUpdated notifies it when the connector frees
     * up, and dismissUnplugDialog dismisses and clears it.
     */
    private var unplugDialog: EVChargingConnectorRequestUnplugViewModel? = null
    private var popoverVisibility: ObservableBoolean? = null

    //
    // EVChargingConfirmationProviderProtocol
    //
    override fun confirm(product: EVChargingProduct): Promise<Unit, Throwable, Any?> {
        Logger.debug("$tag confirm ${product.chargerId}")
        val promise = Promise<Unit, Throwable, Any?>()
        // Kept until the user slides to the end or cancels; the caller gets it back below, still
        // unsettled.
        pendingConfirmPromise = promise
        val connector = product.connector
        // The price converts øre to kroner: 249 øre per kWh gives 2.49, and a missing price shows
        // as 0.0. The address comes from a Location flow input, otherwise the previous one stays.
        // The slider starts over.
        _state.update {
            it.copy(
                product = product,
                connectorStatus = connector.status,
                address = (flowInput as? EVChargingFlowInput.Location)?.evChargingLocation?.address?.formattedAddress
                    ?: it.address,
                price = (connector.pricePerKwhInOere ?: 0) / 100.0,
                type = connector.plug,
                swipeConfirmationState = SwipeButtonStates.initial,
            )
        }
        // Updates keep the address and connector status current; the connector is the one whose
        // evseId matches the product's chargerId.
        observeStation(product)
        // Skipped when a method is already selected, so a repeated confirm keeps the current
        // choice.
        observePreferredPaymentMethod()
        return promise
    }

    //
    // EVConfirmedFeedbackHandlerProtocol
    //
    override fun showProductConfirmedFeedback(transactionId: String?): Promise<Unit, Throwable, Any?> {
        val promise = Promise<Unit, Throwable, Any?>()
        // Only the slider has a completion animation; it resolves in swipeButtonAnimationCompleted.
        if (_state.value.paymentConfirmState != PaymentConfirmState.SLIDER) {
            // With a button or no confirm control there is nothing to animate, so the feedback
            // completes at once.
            promise.returnValue(Unit)
            return promise
        }
        // Kept until the UI reports that the Completed animation has ended.
        pendingFeedbackPromise = promise
        _state.update { it.copy(swipeConfirmationState = SwipeButtonStatesAlt.Completed) }
        return promise
    }

    //
    // SelectedPaymentMethodProviderInterface
    //
    override fun paymentSelectionError(error: SelectedPaymentMethodError) {
        Logger.debug("$tag payment selection error $error")
        hasUserSelectedPaymentMethod = false
        // Payment goes back to ActiveState.instance, both confirm controls hide and the slider
        // returns to its start, so the user must choose again. With the flag cleared,
        // preferred-method notifications can select a method again while that observer is still
        // registered.
        _state.update {
            it.copy(
                paymentMethodState = ActiveState.instance,
                paymentConfirmState = PaymentConfirmState.NONE,
                swipeConfirmationState = SwipeButtonStates.initial,
            )
        }
    }

    override fun selectedPaymentId(productType: ProductType): Promise<String, SelectedPaymentMethodError, Any?> {
        val promise = Promise<String, SelectedPaymentMethodError, Any?>()
        // Answers from the current state only: the selected method's id, or missingPaymentMethod
        // when paymentMethodState is not a SelectedPaymentMethod.
        val paymentMethod = selectedPaymentMethod()
        if (paymentMethod != null) {
            promise.returnValue(paymentMethod.id)
        } else {
            promise.returnError(SelectedPaymentMethodError.missingPaymentMethod())
        }
        return promise
    }

    //
    // Screen actions
    //
    fun onDismissClicked() {
        // Same as a back press: the pending confirm promise fails with Cancelled.
        handleBackPressEvent(null)
    }

    fun openPaymentSelectionBottomsheet() {
        // The sheet shows at once with a loading flag; the list fills in when paymentMethods
        // delivers its value in onMainValue.
        _selectPaymentMethodState.update { it.copy(isVisible = true, isLoading = true) }
        preferredPaymentMethodComponentInterface.paymentMethods().onMainValue { value ->
            val selected = selectedPaymentMethod()
            @Suppress("UNCHECKED_CAST")
            val paymentMethods = (value as? List<PaymentMethod>).orEmpty()
            // A method is marked selected when its token matches the current selection's token,
            // and none is marked when nothing is selected. The callbacks route through the
            // companion functions with this view model.
            _selectPaymentMethodState.update {
                it.copy(
                    isLoading = false,
                    paymentMethods = paymentMethods.map { method ->
                        SelectablePaymentMethod(method, false, method.token == selected?.token)
                    },
                    onDismiss = { onSheetDismissed(this) },
                    onPaymentMethodSelected = { selection -> onPaymentMethodSelected(this, selection) },
                    onAddPaymentMethod = { method -> onPaymentMethodAdded(this, method) },
                )
            }
        }
    }

    /**
     * The slider moves out of sight once the product is confirmed; the feedback promise waits for
     * that animation.
     */
    fun swipeButtonAnimationCompleted() {
        // Runs at each animation end, but the feedback promise settles only when the state is a
        // SwipeButtonStatesAlt, as set by showProductConfirmedFeedback.
        if (_state.value.swipeConfirmationState is SwipeButtonStatesAlt) {
            pendingFeedbackPromise?.returnValue(Unit)
            pendingFeedbackPromise = null
        }
    }

    fun onSlidToEnd() {
        // A plug left in the connector must be taken out before a new session can start.
        if (requiresUnplug(_state.value.connectorStatus)) {
            // The confirm promise stays pending while the dialog is up. It resolves through
            // connectorBecameAvailable, or stays pending after dismissUnplugDialog resets the
            // slider.
            val dialog = EVChargingConnectorRequestUnplugViewModel()
            unplugDialog = dialog
            dialog.present()
            return
        }
        // With a free connector, the pending promise resolves right away.
        confirmProduct()
    }

    fun onInputPinClicked() {
        // Does nothing without a selected method, because the PIN is tied to its id.
        val paymentMethod = selectedPaymentMethod() ?: return
        // The payment method id is the authorization id that keys both PIN caches.
        val authId = paymentMethod.id
        // Stays true until the PIN arrives or the step fails.
        _state.update { it.copy(pinCodeShown = true) }
        // The flow's own PIN step asks for the code on top of this step.
        val pinStep = navigator.createPresenter().present(flowComponent.pinViewController(PinSavePinInformationType.shouldNotSavePin))
        @Suppress("UNCHECKED_CAST")
        (pinStep.pinCode(authId) as Promise<Any?, Throwable, Any?>)
            .onMainValue { pin -> handlePinEntered(this, pinStep, authId, pin as String) }
            .onMainError {
                dismissPinStep(pinStep)
                resetPinShown(this)
            }
    }

    /** Takes the PIN step off the flow's stack and the popover, back to this step. */
    private fun dismissPinStep(pinStep: PinProviderProtocol) {
        // Two removals: the first drops this exact step object (compared by identity) from the
        // callbacks' stack, the second removes the PinNavigationId entry from the navigator. Each
        // is skipped when its reference is null.
        val presenter = navigator.createPresenter()
        presenter.navigationCallbacks?.let { stack -> stack.entries = stack.entries.filterNot { it === pinStep } }
        presenter.navigatorReference?.get()?.remove(PinNavigationId::class, true)
    }

    //
    // Internals
    //
    private fun confirmProduct() {
        // Settles at most once: the promise is cleared after resolving, so a second slide does
        // nothing.
        pendingConfirmPromise?.returnValue(Unit)
        pendingConfirmPromise = null
    }

    /**
     * Null whenever paymentMethodState holds anything other than a SelectedPaymentMethod.
     */
    private fun selectedPaymentMethod(): PaymentMethod? =
        (_state.value.paymentMethodState as? SelectedPaymentMethod)?.paymentMethod

    private fun selectPaymentMethod(paymentMethod: PaymentMethod) {
        // paymentConfirmState drops to NONE before the new method's control is chosen below.
        _state.update {
            it.copy(
                paymentMethodState = SelectedPaymentMethod(paymentMethod, true),
                paymentConfirmState = PaymentConfirmState.NONE,
            )
        }
        // A method without a PIN, or with a cached one, is confirmed with the slider.
        if (!paymentMethod.supposedToHavePinCode()) {
            _state.update { it.copy(paymentConfirmState = PaymentConfirmState.SLIDER) }
            return
        }
        // A method that needs a PIN looks up one typed earlier in this confirmation. A stored PIN
        // gives SLIDER, and a missing one (empty) gives BUTTON.
        onCachedPinLoaded(this, enteredPins[paymentMethod.id].orEmpty())
    }

    private fun observeStation(product: EVChargingProduct) {
        // Stopping first leaves only one station observation under this key when confirm runs
        // again.
        evChargingComponentProtocol.stopObservingChargingStation(stationObserver)
        // Notifications and the initial value both go to onStationUpdated. Values that are null or
        // not a station are skipped.
        evChargingComponentProtocol.chargingStation(
            product.chargingStationId,
            product.source,
            stationObserver,
            subscribeToConnectorStatus = true,
        )
            .onMainNotification { station -> (station as? EVChargingStation)?.let { onStationUpdated(it) } }
            .onMainValue { station -> station?.let { onStationUpdated(it) } }
    }

    private fun onStationUpdated(station: EVChargingStation) {
        // Updated on every station update, not only the first.
        _isCurrentProductCleverFlow.value = station.isClever
        val chargerId = _state.value.product?.chargerId
        // With no matching connector, or no product yet, status is null and the previous connector
        // status is kept.
        val status = station.connectors.firstOrNull { it.evseId == chargerId }?.status
        _state.update {
            it.copy(
                address = station.address.formattedAddress,
                connectorStatus = status ?: it.connectorStatus,
            )
        }
        // The waiting unplug dialog lets the user start once the old plug is out.
        if (status != null && !requiresUnplug(status)) {
            // Runs only for a status other than finishing and reinsertPlug; the dialog then calls
            // confirmProduct through its callback. Without a dialog, nothing happens.
            unplugDialog?.connectorBecameAvailable { confirmProduct() }
        }
    }

    private fun observePreferredPaymentMethod() {
        if (selectedPaymentMethod() != null) return
        // Notifications that are not a PreferredPaymentMethodStatus are ignored.
        preferredPaymentMethodComponentInterface.observePreferredPaymentMethod(preferredPaymentObserver)
            .onMainNotification { status ->
                (status as? PreferredPaymentMethodStatus)?.let { onPreferredPaymentStatus(this, it) }
            }
    }

    /**
     * Finishing and reinsertPlug mean a plug from an earlier session is still in; any other status
     * lets the slide confirm directly.
     */
    private fun requiresUnplug(status: ConnectorStatus): Boolean =
        status == EVChargingStatus.ConnectorStatus.finishing || status == EVChargingStatus.ConnectorStatus.reinsertPlug

    //
    // DaldaTraItem
    //
    override fun handleBackPressEvent(popoverVisibility: ObservableBoolean?): Boolean {
        Logger.debug("$tag handling back press")
        // isHandled is set on the shared Cancelled object before the promise fails with it.
        val cancelled = EVChargingConfirmationProviderError.Cancelled.apply { isHandled = true }
        pendingConfirmPromise?.returnError(cancelled)
        pendingConfirmPromise = null
        // Always returns true, even when no confirm promise is pending, so the back press ends
        // here.
        return true
    }

    override fun onDialogState(dialogState: DialogState) {
        // Dragging the popover to collapsed cancels the pending confirmation, like a back press.
        if (dialogState is DragToCollapsedState) {
            handleBackPressEvent(null)
        }
    }

    override fun isCardItemIntermediate(): Boolean = false

    override fun setPopoverVisibilityObservable(popoverVisibility: ObservableBoolean?) {
        this.popoverVisibility = popoverVisibility
    }

    override fun onCleared() {
        // Ends both observations registered under this view model's keys.
        evChargingComponentProtocol.stopObservingChargingStation(stationObserver)
        preferredPaymentMethodComponentInterface.removeObserver(preferredPaymentObserver)
        super.onCleared()
    }

    /**
     * Static entry points that take the view model explicitly; the sheet callbacks and PIN
     * handlers above call these.
     */
    companion object {
        @JvmStatic
        fun onSheetDismissed(viewModel: EVChargingConfirmationVM) {
            viewModel._selectPaymentMethodState.update { it.copy(isVisible = false, isLoading = false) }
        }

        @JvmStatic
        fun onPaymentMethodSelected(viewModel: EVChargingConfirmationVM, selection: SelectablePaymentMethod) {
            // The sheet closes first; then the flag and the observer removal make the pick stick
            // before it is applied.
            onSheetDismissed(viewModel)
            viewModel.hasUserSelectedPaymentMethod = true
            // A method picked by the user is not replaced by a later preferred-method notification.
            viewModel.preferredPaymentMethodComponentInterface.removeObserver(viewModel.preferredPaymentObserver)
            viewModel.selectPaymentMethod(selection.paymentMethod)
        }

        /**
         * The sheet's add button (ConfirmationActionFunction0 1): the sheet closes so the add flow
         * can show; the method it adds comes back through onPaymentMethodAdded.
         */
        @JvmStatic
        fun onAddPaymentMethodClicked(viewModel: EVChargingConfirmationVM) = onSheetDismissed(viewModel)

        @JvmStatic
        fun onPaymentMethodAdded(viewModel: EVChargingConfirmationVM, paymentMethod: PaymentMethod) {
            // An added method counts as the user's own pick and is selected at once.
            onPaymentMethodSelected(viewModel, SelectablePaymentMethod(paymentMethod, false, true))
        }

        @JvmStatic
        fun resetPinShown(viewModel: EVChargingConfirmationVM) {
            viewModel._state.update { it.copy(pinCodeShown = false) }
        }

        @JvmStatic
        fun dismissUnplugDialog(viewModel: EVChargingConfirmationVM) {
            // The promise from confirm stays pending, so a later slide can try again.
            viewModel.unplugDialog?.messageDialog?.dismiss()
            viewModel.unplugDialog = null
            // The slider goes back to its start so the user can try again.
            viewModel._state.update { it.copy(swipeConfirmationState = SwipeButtonStates.initial) }
        }

        /**
         * An empty PIN means none is cached, so the user must type it first.
         */
        @JvmStatic
        fun onCachedPinLoaded(viewModel: EVChargingConfirmationVM, pin: String) {
            // For example, a PIN "1234" typed earlier in this confirmation gives SLIDER, while an
            // empty lookup gives BUTTON.
            val confirmState = if (pin.isNotEmpty()) PaymentConfirmState.SLIDER else PaymentConfirmState.BUTTON
            viewModel._state.update { it.copy(paymentConfirmState = confirmState) }
        }

        @JvmStatic
        fun onPreferredPaymentStatus(viewModel: EVChargingConfirmationVM, status: PreferredPaymentMethodStatus) {
            // Ignored after a user pick; any status other than exists leaves the state unchanged.
            if (viewModel.hasUserSelectedPaymentMethod) return
            if (status is PreferredPaymentMethodStatus.exists) {
                viewModel.selectPaymentMethod(status.paymentMethodCard)
            }
        }

        /**
         * The typed PIN is kept for this authorization, so the slider can confirm without asking
         * again.
         */
        @JvmStatic
        fun handlePinEntered(
            viewModel: EVChargingConfirmationVM,
            pinProvider: PinProviderProtocol,
            authId: String,
            pin: String,
        ) {
            // Stored in both caches under the same authorization id before pinCodeReceived is
            // called.
            viewModel.enteredPins[authId] = pin
            // The flow's PIN provider (a payment card's) hands this PIN on when the start asks for it.
            PinProviderComponent.inMemoryCachedPins[authId] = pin
            pinProvider.pinCodeReceived(authId)
            // The PIN step is removed before the state switches to the slider and clears
            // pinCodeShown.
            viewModel.dismissPinStep(pinProvider)
            viewModel._state.update {
                it.copy(pinCodeShown = false, paymentConfirmState = PaymentConfirmState.SLIDER)
            }
        }
    }
}
