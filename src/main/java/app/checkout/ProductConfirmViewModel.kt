/*
 * Runs the confirmation popover for a non-wash product. confirm() stores a promise and resets the
 * slider, and every change of payment method reruns updateState. updateState works out a
 * PaymentConfirmState from the method and its cached PIN and sets paymentConfirmState, whose
 * change callback carries it on to the UI state and the header. Until the user picks a method in
 * the sheet that launchPaymentFlow opens, the stored preferred method preselects one; picking a
 * method removes that observer. A back press or a drag to collapsed fails the pending confirm
 * promise with a handled Cancelled error.
 */
package app.checkout

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.addvehicle.SelectVehicleState
import app.bindings.AppContext
import app.common.ObserverKey
import app.compose.lambdas.SwipeButtonStates
import app.compose.lambdas.SwipeButtonStatesAlt
import app.di2.AppComponent
import app.logging2.Logger2
import app.map3.MultiCallback
import app.parking.search.ActionInvoker
import app.payment2.SelectPaymentMethodState
import app.payment2.SelectablePaymentMethod
import app.popover.DaldaTraHeaderState
import app.wash.api.ServiceLocator as Injector
import dialogs.DaldaTraItem
import dialogs.DialogFactory as PaymentStateProvider
import dialogs.DialogFactory2 as OkCardService
import dialogs.DialogState
import dialogs.DragToCollapsedState
import dialogs.ProductConfirmNavKey
import dialogs.PopoverNavKey
import dk.brarono.componentkit3.Promise
import dk.brarono.feature.common.station.popover.PaymentConfirmState
import dk.brarono.feature.common.station.popover.payment_method.payment_method_selection.SelectPaymentMethodStateViewModel.Title
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.payment.PreferredPaymentMethod
import dk.brarono.okbilistkit.components.models.payment.PreferredPaymentMethodComponentInterface
import dk.brarono.okbilistkit.components.models.payment.PreferredPaymentMethodStatus
import dk.brarono.okbilistkit.components.models.payment.SelectedPaymentMethodProviderNavigationStepInterface
import dk.brarono.okbilistkit.components.models.transaction.flow.SelectedPaymentMethodError
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.okdevicekit.entities.supposedToHavePinCode
import dk.brarono.okstationskit.entities.StationProtocol
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import products.ActiveState
import products.NoVehicleState
import products.SelectedPaymentMethod
import shape.dk.okbil.pages.find.MapViewModelActionTask
import torsaria.UIComponents.ProductConfirmProviderNavigationStepInterface
import torsaria.definitions.ProductType
import torsaria.flowcomponents.station.pump.ProductConfirmInfo
import torsaria.flowcomponents.station.pump.ProductConfirmProviderError
import torsaria.paymentauthorization.okcard.providers.PinProviderProtocol
import torsaria.paymentauthorization.okcard.providers.retrieveCachedPin
import ui.ReceiverAction
import unnamed.isTaktCarwash

/**
 * Confirmation step for fuel and other non-wash products: shows the station and product, lets the
 * user pick a payment method, asks for the PIN where the method needs one and confirms the product
 * when the slider reaches its end. The wash counterpart is [JalveRexProductConfirmViewModel].
 */
class ProductConfirmViewModel(
    station: StationProtocol,
    productConfirmInfo: ProductConfirmInfo,
    pinProviderProtocol: PinProviderProtocol,
    private val preferredPaymentMethodComponent: PreferredPaymentMethodComponentInterface,
    private val multiCallback: MultiCallback
) : ViewModel(),
    DaldaTraItem,
    SelectedPaymentMethodProviderNavigationStepInterface,
    ProductConfirmProviderNavigationStepInterface {

    private val station = station

    val pinProvider = pinProviderProtocol

    val logTag = "[ProductConfirmViewModel]"

    /**
     * Both components come from the injector's app component, which must be an AppComponent or
     * this cast throws when the view model is built.
     */
    val okCardService: OkCardService = (Injector.appComponent() as AppComponent).createSessionComponent()
    val paymentStateProvider: PaymentStateProvider = (Injector.appComponent() as AppComponent).getAppStateComponent()

    // Answered when the user confirms (slider or next button); failed on back press.
    var pendingConfirmPromise: Promise<Any?, Throwable, Any?>? = null

    // Answered with the id of the payment method the purchase uses.
    var paymentMethodPromise: Promise<String, SelectedPaymentMethodError, Any?>? = null

    private val preferredPaymentObserver = ObserverKey()
    private var popoverVisibility: ObservableBoolean? = null

    override val navigationIdentifier: PopoverNavKey = ProductConfirmNavKey

    /**
     * The header's title is the station name for the whole step; only its subtitle changes,
     * through updateSubtitle.
     */
    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState> =
        MutableStateFlow(DaldaTraHeaderState(title = station.name))

    /**
     * Starts with no method (ActiveState), the slider in its initial state, both sheets hidden,
     * the PIN not shown and no confirm control (NONE).
     */
    val stateFlow: MutableStateFlow<ProductConfirmUIState> = MutableStateFlow(
        ProductConfirmUIState(
            stationName = station.name,
            swipeButtonTextRes = null,
            productConfirmInfo = productConfirmInfo,
            paymentConfirmState = PaymentConfirmState.NONE,
            paymentMethodState = ActiveState.instance,
            vehicleState = NoVehicleState,
            swipeConfirmButtonState = SwipeButtonStates.initial,
            swipeConfirmButtonYTranslation = 0,
            selectVehicleState = SelectVehicleState(isVisible = false),
            selectPaymentMethodStateViewModel = SelectPaymentMethodState(isVisible = false, title = Title.Default),
            pinCodeShown = false
        )
    )

    /**
     * Set here; [PaymentConfirmStateCallback] copies each change into [stateFlow] and the header
     * subtitle.
     */
    val paymentConfirmState = ObservableField(PaymentConfirmState.NONE)

    /**
     * Null unless paymentMethodState is a SelectedPaymentMethod. After a selection error the state
     * is ActiveState, so this is null and determineConfirmState gives NONE.
     */
    val selectedPaymentMethod: PaymentMethod?
        get() = (stateFlow.value.paymentMethodState as? SelectedPaymentMethod)?.paymentMethod

    init {
        // Registered before anything sets paymentConfirmState, so every later set reaches the
        // callback.
        paymentConfirmState.addOnPropertyChangedCallback(PaymentConfirmStateCallback(this))
        // Until the user picks a method, the stored preferred method is preselected.
        preferredPaymentMethodComponent.observePreferredPaymentMethod(preferredPaymentObserver)
            .onMainNotification { status ->
                (status as? PreferredPaymentMethodStatus.exists)?.let { selectPaymentMethod(it.paymentMethodCard) }
            }
    }

    //
    // ProductConfirmProviderProtocol
    //
    override fun confirm(productConfirmInfo: ProductConfirmInfo): Promise<Any?, Throwable, Any?> {
        val promise = Promise<Any?, Throwable, Any?>()
        // Each call replaces the previous pending promise. An earlier unanswered one can then no
        // longer be failed by a back press.
        pendingConfirmPromise = promise
        // Resets the slider and hides the PIN, so a repeated confirm starts from a fresh control.
        stateFlow.update {
            it.copy(
                productConfirmInfo = productConfirmInfo,
                swipeConfirmButtonState = SwipeButtonStates.initial,
                pinCodeShown = false
            )
        }
        // Works out the control again for the current method, because a PIN may have been cached
        // since the last run.
        updateState()
        return promise
    }

    override fun confirmJalveRexProductSelection(
        productConfirmInfo: ProductConfirmInfo.wash,
        onVelteTecEvaluated: (isFree: Boolean) -> Unit
    ): Promise<Any?, Throwable, Any?> {
        // Wash subscriptions confirm through JalveRexProductConfirmViewModel.
        throw UnsupportedOperationException("Not used in product confirm flow")
    }

    override fun showProductConfirmedFeedback(transactionId: String?): Promise<Any?, Throwable, Any?> {
        // The promise answers with Unit and never fails here.
        val promise = Promise<Any?, Throwable, Any?>()
        // Only the slider has a completion animation; any other state resolves at once.
        if (stateFlow.value.paymentConfirmState != PaymentConfirmState.SLIDER) {
            promise.returnValue(Unit)
            return promise
        }
        // The promise resolves in the same main-thread step that sets Completed, not after any
        // animation ends.
        viewModelScope.launch(Dispatchers.Main) {
            stateFlow.update { it.copy(swipeConfirmButtonState = SwipeButtonStatesAlt.Completed) }
            promise.returnValue(Unit)
        }
        return promise
    }

    //
    // SelectedPaymentMethodProviderInterface
    //
    override fun paymentSelectionError(error: SelectedPaymentMethodError) {
        Logger2.Default.debug("$logTag payment selection error $error")
        // Dropping back to ActiveState clears selectedPaymentMethod, so the updateState below sets
        // NONE and the subtitle asks for a payment method.
        stateFlow.update { it.copy(paymentMethodState = ActiveState.instance) }
        updateState()
    }

    override fun selectedPaymentId(productType: ProductType): Promise<String, SelectedPaymentMethodError, Any?> {
        val promise = Promise<String, SelectedPaymentMethodError, Any?>()
        // Stored before the task runs, so a method added from the sheet while the task is still
        // active can answer this same promise.
        paymentMethodPromise = promise
        // Offers recommended payment methods for the product; falls back to the selected one.
        MapViewModelActionTask(this, productType, 13, promise).run()
        return promise
    }

    //
    // Screen actions
    //
    fun onSwipe() {
        // Routed through ReceiverAction kind 13 with this view model as its receiver. The next two
        // actions use kinds 14 and 15 in the same way.
        ReceiverAction(0, this, ProductConfirmViewModel::class.java, "onSwipe", "onSwipe()V", 0, 13).invoke()
    }

    fun inputButtonClicked() {
        ReceiverAction(0, this, ProductConfirmViewModel::class.java, "inputButtonClicked", "inputButtonClicked()V", 0, 14).invoke()
    }

    fun didPressSecurityInfoButton() {
        ReceiverAction(0, this, ProductConfirmViewModel::class.java, "didPressSecurityInfoButton", "didPressSecurityInfoButton()V", 0, 15).invoke()
    }

    fun didPressPaymentMethodButton() {
        Logger2.Default.debug("$logTag didPressPaymentMethodButton")
        // Opens the same sheet as handleMissingPaymentMethod; the two differ only in what they
        // log.
        launchPaymentFlow()
    }

    fun handleMissingPaymentMethod() {
        Logger2.Default.debug("$logTag No payment method selected")
        launchPaymentFlow()
    }

    /**
     * Opens the payment method sheet. A picked method goes to ActionInvoker kind 11, an added one
     * to kind 12, which answers [paymentMethodPromise].
     */
    fun launchPaymentFlow() {
        // The sheet shows at once in its loading state, before the method list arrives.
        stateFlow.update {
            it.copy(selectPaymentMethodStateViewModel = it.selectPaymentMethodStateViewModel.copy(isVisible = true, isLoading = true))
        }
        preferredPaymentMethodComponent.paymentMethods().onMainValue { value ->
            val selected = selectedPaymentMethod
            @Suppress("UNCHECKED_CAST")
            val paymentMethods = (value as? List<PaymentMethod>).orEmpty()
            stateFlow.update {
                it.copy(
                    selectPaymentMethodStateViewModel = it.selectPaymentMethodStateViewModel.copy(
                        isLoading = false,
                        paymentMethods = paymentMethods.map { method ->
                            SelectablePaymentMethod(method, false, method.token == selected?.token)
                        },
                        onDismiss = ::onDismissSelectPaymentMethodBottomSheet,
                        onPaymentMethodSelected = ActionInvoker(1, this, ProductConfirmViewModel::class.java, "onPaymentMethodSelected", "onPaymentMethodSelected(Lapp/payment2/SelectablePaymentMethod;)V", 0, 11) as (SelectablePaymentMethod) -> Unit,
                        onAddPaymentMethod = ActionInvoker(1, this, ProductConfirmViewModel::class.java, "onPaymentMethodAdded", "onPaymentMethodAdded(Ldk/brarono/okdevicekit/entities/PaymentMethod;)V", 0, 12) as (PaymentMethod) -> Unit
                    )
                )
            }
        }
    }

    fun onDismissSelectPaymentMethodBottomSheet() {
        stateFlow.update {
            // Hides the sheet and clears loading but keeps the last method list and callbacks in
            // the state.
            it.copy(selectPaymentMethodStateViewModel = it.selectPaymentMethodStateViewModel.copy(isVisible = false, isLoading = false))
        }
    }

    /**
     * The user's pick becomes the preferred method and replaces any later preferred-method
     * notification.
     */
    fun savePreferredPaymentMethod(selectable: SelectablePaymentMethod) {
        // The observer is removed before the new preferred method is set. A notification that the
        // set may send can then no longer override the user's pick.
        preferredPaymentMethodComponent.removeObserver(preferredPaymentObserver)
        preferredPaymentMethodComponent.setPreferredPaymentMethod(
            PreferredPaymentMethod.createPreferredPayment(selectable.paymentMethod)
        )
        selectPaymentMethod(selectable.paymentMethod)
    }

    private fun selectPaymentMethod(paymentMethod: PaymentMethod) {
        stateFlow.update { it.copy(paymentMethodState = SelectedPaymentMethod(paymentMethod, true)) }
        updateState()
    }

    fun isTaktWashFlow(): Boolean {
        // Only wash product info can qualify, so every other product returns false.
        val productConfirmInfo = stateFlow.value.productConfirmInfo as? ProductConfirmInfo.wash ?: return false
        // The configuration flag forces the Takt flow for any wash product, even when the station
        // does not mark this product as a Takt wash.
        return station.isTaktCarwash(productConfirmInfo.product.id) || AppContext.configuration().forceTaktWashFlow
    }

    //
    // State
    //
    private var confirmStateJob: Job? = null

    private fun updateState() {
        // Only the newest run may set the state. For example, if method A is picked while its PIN
        // lookup is still pending and then method B is picked, A's job is cancelled.
        confirmStateJob?.cancel()
        confirmStateJob = viewModelScope.launch(Dispatchers.Main) {
            val state = determineConfirmState(selectedPaymentMethod)
            // The PIN lookup suspends. This check stops a run that was cancelled during the lookup
            // from overwriting a newer result.
            ensureActive()
            paymentConfirmState.set(state)
        }
    }

    /**
     * No method: no CTA. A method without a pin, or with a cached pin, gets the slider (or the
     * next button when the method needs car details). Anything else gets the PIN button.
     */
    private suspend fun determineConfirmState(paymentMethod: PaymentMethod?): PaymentConfirmState {
        if (paymentMethod == null) return PaymentConfirmState.NONE
        // The control the method gets once no PIN is asked: the next button when car details are
        // needed, otherwise the slider.
        val confirmed = if (PaymentMethodChecks.needsCarDetails(paymentMethod)) PaymentConfirmState.NEXT_BUTTON else PaymentConfirmState.SLIDER
        if (!paymentMethod.supposedToHavePinCode()) return confirmed
        // Waits for the cached-PIN lookup by the method's id. A failed lookup gives a null value,
        // which is handled the same as no PIN.
        val pinResult = pinProvider.retrieveCachedPin(paymentMethod.id).waitForResult()
        // A null or empty cached value counts as no PIN. For example, a method that needs a PIN
        // and no car details gives SLIDER with a stored PIN and BUTTON without one.
        if (!pinResult.valueOrNull.isNullOrEmpty()) return confirmed
        Logger2.Default.debug("$logTag No cached pin for authId: ${paymentMethod.id}")
        return PaymentConfirmState.BUTTON
    }

    fun updateSubtitle(paymentConfirmState: PaymentConfirmState?) {
        // Null and NONE both fall to the else branch and ask the user to choose a payment method.
        val subtitleRes = when (paymentConfirmState) {
            PaymentConfirmState.SLIDER -> R.string.product_confirm_subtitle_slider
            PaymentConfirmState.BUTTON -> R.string.product_confirm_subtitle_pin
            PaymentConfirmState.NEXT_BUTTON -> R.string.product_confirm_subtitle_next
            else -> R.string.product_confirm_subtitle_payment_method
        }
        // The text is resolved from the app context when this runs, so the subtitle keeps the
        // language that was active then.
        daldaTraHeaderStateFlow.update { it.copy(subtitle = AppContext.context().getString(subtitleRes)) }
    }

    //
    // DaldaTraItem
    //
    override fun handleBackPressEvent(observableBoolean: ObservableBoolean?): Boolean {
        Logger2.Default.debug("$logTag handling back press")
        // Marked as handled before it is sent, so whoever receives the error can tell a user
        // cancel from a real failure.
        val cancelledError = ProductConfirmProviderError.Cancelled().apply { isHandled = true }
        // With no confirm pending this does nothing, yet the back press is still consumed.
        pendingConfirmPromise?.returnError(cancelledError)
        // Always true, so this step consumes every back press it is given.
        return true
    }

    override fun onDialogState(dialogState: DialogState) {
        // Dragging the popover to collapsed cancels the pending confirmation, like a back press.
        if (dialogState is DragToCollapsedState) {
            handleBackPressEvent(null)
        }
    }

    override fun isCardItemIntermediate(): Boolean = false

    override fun setPopoverVisibilityObservable(observableBoolean: ObservableBoolean?) {
        popoverVisibility = observableBoolean
    }

    override fun onCleared() {
        // Stops preferred-method notifications from reaching this view model once it is cleared.
        // This runs whether or not savePreferredPaymentMethod already removed the observer.
        preferredPaymentMethodComponent.removeObserver(preferredPaymentObserver)
        super.onCleared()
    }
}
