/*
 * Drives the confirm step for a wash product in a station popover. One `viewState` flow holds the
 * chosen vehicle, the payment method, the swipe or button control and the two bottom sheets, and
 * the confirm control is rebuilt whenever the payment method changes.
 * `confirmJalveRexProductSelection` starts a confirmation by storing a fresh promise, which a back
 * press, a drag to collapsed or a gift-card switch later fails. The payment selection holder and
 * the eligibility component call back into this instance through listener registrations made in
 * `init` and removed in `onCleared`. Free-wash eligibility matches the subscription products of a
 * vehicle registration against the product's display id and the device's OK cards, and the outcome
 * of each pick is reported to the callback handed to the confirmation.
 */
package app.checkout

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.mlkit_vision_barcode.bf
import com.google.android.gms.internal.mlkit_vision_barcode.g2_2
import dk.ok.android.obrono.R as ObroNoR
import dk.brarono.componentkit3.Promise
import dk.brarono.feature.common.station.popover.PaymentConfirmState
import dk.brarono.feature.common.station.popover.payment_method.payment_method_selection.SelectPaymentMethodStateViewModel.Title
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodHelper
import dk.brarono.okbilistkit.components.models.payment.PreferredPaymentMethodComponentInterface
import dk.brarono.okbilistkit.components.models.payment.PreferredPaymentMethodStatus
import dk.brarono.okbilistkit.components.models.payment.SelectedPaymentMethodProviderNavigationStepInterface
import dk.brarono.okbilistkit.components.models.transaction.flow.SelectedPaymentMethodError
import dk.brarono.okbilistkit.components.pages.find.station.popover.wash.SharedWashProductDataMemoryCacheProvider
import dk.brarono.okdevicekit.R as DeviceKitR
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.okdevicekit.entities.PaymentMethodType
import dk.brarono.okdevicekit.entities.Vehicle
import dk.brarono.okdevicekit.entities.supposedToHavePinCode
import dk.brarono.okdevicekit.model.DeviceProviderComponentInterface
import dk.brarono.okstationskit.entities.StationProtocol
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import dk.brarono.jalverex.entities.VelteTecSubscriptionProduct
import app.jalverex.eligibility.VelteTecEligibilityComponent
import app.logging2.Logger2
import app.payment2.SelectPaymentMethodState
import app.payment2.SelectablePaymentMethod
import app.bindingadapters.withLoadingIndicator
import app.di2.AppComponent
import dialogs.CardItemState
import dialogs.DaldaTraItem
import dialogs.DialogButton
import dialogs.DialogState
import dialogs.DragToCollapsedState
import dialogs.MessageDialogViewModel
import dialogs.ProductConfirmNavKey
import dialogs.DialogFactory as PaymentStateProvider
import dialogs.DialogFactory2 as OkCardService
import dialogs.PopoverNavKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.addvehicle.SelectVehicleState
import app.addvehicle.VehicleSelectInfo
import app.parking.search.ActionInvoker
import ui.ReceiverAction
import app.wash.api.ServiceLocator as Injector
import app.popover.DaldaTraHeaderState
import app.dialogs.MessageDialogPresenter
import app.dravorix.RegistrationSelection
import app.dravorix.VehicleChoice
import app.dravorix.VehicleSelectionListener
import app.compose.lambdas.SwipeButtonStates
import app.compose.lambdas.SwipeButtonStatesAlt
import products.ActiveState
import products.NoVehicleState
import products.SelectedPaymentMethod
import products.SelectedVehicleState
import torsaria.UIComponents.ProductConfirmProviderNavigationStepInterface
import torsaria.WashTrackingProviderInterface
import torsaria.definitions.ProductType
import torsaria.flowcomponents.station.pump.ProductConfirmInfo
import torsaria.flowcomponents.station.pump.ProductConfirmProviderError
import torsaria.paymentauthorization.okcard.providers.PinProviderProtocol
import torsaria.paymentauthorization.okcard.providers.retrieveCachedPin
import app.bindings.AppContext
import app.services.AppServices
import app.common.ObserverKey
import unnamed.isTaktCarwash
import shape.dk.okbil.pages.find.parking.micro_onboarding.ui_components.OnboardingActionDispatcher

/**
 * In `init` this instance is added to the listener lists of the payment selection holder and the
 * eligibility component, and `onCleared` removes it from both, so the two steps must stay paired.
 */
class JalveRexProductConfirmViewModel(
    station: StationProtocol,
    productConfirmInfo: ProductConfirmInfo.wash,
    sharedWashProductDataMemoryCacheProvider: SharedWashProductDataMemoryCacheProvider,
    pinProvider: PinProviderProtocol
) :
    ViewModel(),

    // Interfaces
    DaldaTraItem,
    SelectedPaymentMethodProviderNavigationStepInterface,
    ProductConfirmProviderNavigationStepInterface,
    PaymentMethodMarker,
    VehicleSelectionListener {

    // Current station
    internal val station = station

    /**
     * Used by `determineConfirmState` to look up a cached pin by payment method id, which decides
     * between the slider and the button.
     */
    val pinProvider = pinProvider

    /**
     * Prefix for this view model's debug log lines, so they can be filtered by class.
     */
    val logTag = "[JalveRexProductConfirmViewModel]"

    // Shared wash product data, including the selected payment method
    @get:JvmName("paymentSelectionHolderValue")
    private val paymentSelectionHolder by lazy { OnboardingActionDispatcher(sharedWashProductDataMemoryCacheProvider, 24)() as PaymentMethodSelector }
    /**
     * Lazy, so the component is fetched only when the preferred method is first observed or its
     * observer is removed. Both go through the `preferredPaymentObserver` key.
     */
    private val preferredPaymentComponent by lazy {
        (Injector.appComponent() as AppComponent).preferredPaymentMethodComponentProvider.get() as PreferredPaymentMethodComponentInterface
    }
    /**
     * Read on `Dispatchers.Default` to list the device's payment methods. The list serves both
     * preferred-method matching and the OK card check in `isEligibleForVelteTec`.
     */
    internal val deviceProvider =
        (Injector.appComponent() as AppComponent).deviceProviderComponentProvider.get() as DeviceProviderComponentInterface
    val okCardService: OkCardService = (Injector.appComponent() as AppComponent).createSessionComponent()
    val paymentStateProvider: PaymentStateProvider = (Injector.appComponent() as AppComponent).getAppStateComponent()

    // Tracking
    private val washTracking by lazy {
        (Injector.appComponent() as AppComponent).washTrackingProvider.get() as WashTrackingProviderInterface
    }

    //
    // Internal callback
    //
    private var onVelteTecEvaluated: ((Boolean) -> Unit)? = null

    //
    // Promise
    //
    var pendingConfirmPromise: Promise<Any?, Throwable, Any?>? = null
        /**
         * Only this class replaces the promise, in `confirmJalveRexProductSelection`. Back press
         * and gift-card handling fail whichever promise is stored at that moment.
         */
        private set
    /**
     * Reset to false each time a confirmation starts.
     */
    internal var hasPendingConfirmation: Boolean = false

    //
    // Dialogs
    //
    var cardDialog: MessageDialogPresenter? = null

    // Misc
    override val navigationIdentifier: PopoverNavKey = ProductConfirmNavKey

    /**
     * The header starts with a loading indicator and a minimize icon in place of the back button.
     * Title and subtitle are filled in later by `onCardItemResume`.
     */
    private val daldaTraHeaderState : MutableStateFlow<DaldaTraHeaderState> = MutableStateFlow(
        DaldaTraHeaderState().withLoadingIndicator(0).copy(
            trailingIconRes = R.drawable.icon_navbar_minimize,
            showBackButton = false,
            showTrailingIcon = true
        )
    )

    /**
     * Hands out the very same mutable flow, so the popover host and this class read and write one
     * header state.
     */
    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState>
        get() = daldaTraHeaderState

    /**
     * State of the screen
     */
    var viewState: MutableStateFlow<WashProductConfirmUIState> = MutableStateFlow(
        WashProductConfirmUIState(
            stationName = station.name,
            swipeButtonTextRes = ObroNoR.string.start_wash,
            productConfirmInfo = productConfirmInfo,

            paymentConfirmState = PaymentConfirmState.NONE,

            paymentMethodState = ActiveState.instance,
            vehicleState = NoVehicleState,

            swipeConfirmButtonState = SwipeButtonStates.initial,
            swipeConfirmButtonYTranslation = 0,
            selectVehicleState = SelectVehicleState(isVisible = false),
            selectPaymentMethodStateViewModel = SelectPaymentMethodState(isVisible = false, isLoading = false, title = Title.Default),

            pinCodeShown = false
        )

    )

    /**
     * Mirrors `productConfirmInfo.isFree`. It is set in `init` and again at each confirmation,
     * before the vehicle is re-applied.
     */
    internal var isVelteTec = false

    /**
     * The order matters: `isVelteTec` must be set before any vehicle is applied, and the listener
     * is registered before the holder's current method is read, so an earlier pick already stored
     * on the shared wash data shows up at once.
     */
    init {
        // isVelteTec gates the vehicle free wash naming in onVehicleSelected.
        isVelteTec = viewState.value.productConfirmInfo.isFree
        val holder = getPaymentSelectionHolder()
        holder.listeners.add(this)
        holder.selectedPaymentMethod?.let {
            selectPaymentMethod(it)
        }

        (Injector.appComponent() as AppComponent).velteTecEligibilityComponent()
            .let { it as VelteTecEligibilityComponent }
            .vehicleListeners.add(this)
    }

    /**
     * Undoes both listener registrations from `init`, so neither component keeps calling back into
     * a cleared view model.
     */
    override fun onCleared() {
        getPaymentSelectionHolder().listeners.remove(this)
        (Injector.appComponent() as AppComponent).velteTecEligibilityComponent()
            .let { it as VelteTecEligibilityComponent }
            .vehicleListeners.remove(this)
        super.onCleared()
    }

    /**
     * Key that identifies the preferred-method subscription, so `clearPaymentObserver` can remove
     * exactly that one.
     */
    private val preferredPaymentObserver = ObserverKey()

    //
    // Business Logic
    //

    override fun confirm(productConfirmInfo: ProductConfirmInfo): Promise<Any?, Throwable, Any?> {
        // This flow confirms through confirmJalveRexProductSelection, so calling this
        // always throws.
        throw UnsupportedOperationException("Not used in wash subscription flow")
    }

    /**
     * Starts a confirmation: it resets the promise, picks the button label, recomputes the confirm
     * control, re-applies the vehicle, tracks the drive-in, stores the callback and unlocks
     * changing. The promise is settled elsewhere, by `handleBackPressEvent` or the gift-card path
     * in `onPaymentMethodSelected`.
     */
    override fun confirmJalveRexProductSelection(
        productConfirmInfo: ProductConfirmInfo.wash,
        onVelteTecEvaluated: (Boolean) -> Unit
    ): Promise<Any?, Throwable, Any?> {
        // Updated before the vehicle is re-applied at the re-apply step, because
        // `onVehicleSelected` chooses its free-wash title from this flag.
        isVelteTec = productConfirmInfo.isFree
        //Reset
        val promise = Promise<Any?, Throwable, Any?>()
        hasPendingConfirmation = false
        pendingConfirmPromise = promise
        // Example: when the station reports the product id as Takt, or the configuration forces
        // the Takt flow, the label is `approve_wash`; otherwise it stays `start_wash`.
        val ctaLabel = if (isTaktWashFlow(productConfirmInfo, station)) {
            ObroNoR.string.approve_wash
        }
        else ObroNoR.string.start_wash

        viewState.update {
            it.copy(
                swipeButtonTextRes = ctaLabel, productConfirmInfo = productConfirmInfo

            )
        }
        // The product may have changed, so the confirm state is recomputed for the currently
        // selected payment method.
        updateState()
        // Re-apply the selected vehicle so its free wash title is evaluated for the new product
        getSelectedVehicle()?.let {
            onVehicleSelected(RegistrationSelection(it.registrationNumber))
        }

        washTracking.trackWashDriveIntoWashHall(
            station.name, station.address2, productConfirmInfo.washProgramProduct
        )

        // Later vehicle and payment picks report through this callback whether the wash was
        // evaluated as free. The vehicle re-applied above goes through `onVehicleSelected`, which
        // never invokes it.
        this.onVelteTecEvaluated = onVelteTecEvaluated

        // Unlocks changing on an already selected vehicle and payment method, and resets the swipe
        // control so a completed slide from an earlier confirmation is not shown again.
        viewState.update {
            it.copy(
                vehicleState = it.vehicleState.let {
                    if (it is SelectedVehicleState) {
                        it.copy(allowsChanging = true)
                    }
                    else it
                },

                paymentMethodState = it.paymentMethodState.let {
                    if (it is SelectedPaymentMethod) {
                        it.copy(allowsChanging = true)
                    }
                    else {
                        it
                    }
                },
                swipeConfirmButtonState = SwipeButtonStates.initial)
        }


        return promise
    }

    /**
     * The error is marked handled before the promise is failed. Without a pending promise nothing
     * is failed, but the event is still consumed by returning true.
     */
    override fun handleBackPressEvent(observableBoolean: ObservableBoolean?): Boolean {
        Logger2.Default.debug("$logTag handling back press")
        val cancelledError = ProductConfirmProviderError.Cancelled().apply { isHandled = true }
        pendingConfirmPromise?.returnError(cancelledError)
        return true

    }

    /**
     * Builds the vehicle row's state; a free-wash title is shown only when `isVelteTec` is true.
     * Example: for a free product, a subscription product matching the selection id with a null
     * title yields the default free-wash string, while a non-free product always yields a null
     * name.
     */
    override fun onVehicleSelected(vehicleSelection: VehicleChoice) {
        val velteTecProducts = getPaymentSelectionHolder().washProductData?.velteTecSubscriptionProducts ?: emptyList()
        var vehicleName: String?
        if(isVelteTec) {
            val vehicle = velteTecProducts.find { it.vehicleRegistrationNumber == vehicleSelection.id }
            if(vehicle != null) {
                vehicleName = vehicle.title ?: AppContext.context().getString(ObroNoR.string.USER_VEHICLES_FREE_WASH_SUBSCRIPTIONS_VEHICLE_PAYMENT)
            } else {
                vehicleName = AppContext.context().getString(ObroNoR.string.USER_VEHICLES_FREE_WASH_SUBSCRIPTIONS_VEHICLE_PAYMENT)
            }
        } else vehicleName = null
        // Only the id and registration are known for a picked vehicle; its kind and size are left
        // unset (0 / null).
        val stateChoice = Vehicle(
            id = vehicleSelection.id,
            registrationNumber = vehicleSelection.displayName,
            type = 0, length = null, width = null, height = null, weight = null, powerType = 0
        )
        // The new vehicle replaces the old state, and `updateState` runs afterwards so the confirm
        // control follows the same product context.
        val newVehicleState = SelectedVehicleState( stateChoice, true, true,vehicleName)
        viewState.update {
            it.copy(vehicleState = newVehicleState)
        }
        updateState()
    }


    //
    // Screen actions; each body runs in the ReceiverAction / ActionInvoker case named here
    //
    fun didPressVehicleButton() {
        ReceiverAction(0, this, JalveRexProductConfirmViewModel::class.java, "didPressVehicleButton", "didPressVehicleButton()V", 0, 16).invoke()
    }

    fun didPressPaymentMethodButton() {
        ReceiverAction(0, this, JalveRexProductConfirmViewModel::class.java, "didPressPaymentMethodButton", "didPressPaymentMethodButton()V", 0, 17).invoke()
    }

    fun presentPaymentMethodSelection() {
        ReceiverAction(0, this, JalveRexProductConfirmViewModel::class.java, "presentPaymentMethodSelection", "presentPaymentMethodSelection()V", 0, 9).invoke()
    }

    fun onSwipe() {
        ReceiverAction(0, this, JalveRexProductConfirmViewModel::class.java, "onSwipe", "onSwipe()V", 0, 18).invoke()
    }

    fun inputButtonClicked() {
        ReceiverAction(0, this, JalveRexProductConfirmViewModel::class.java, "inputButtonClicked", "inputButtonClicked()V", 0, 19).invoke()
    }

    fun didPressSecurityInfoButton() {
        ReceiverAction(0, this, JalveRexProductConfirmViewModel::class.java, "didPressSecurityInfoButton", "didPressSecurityInfoButton()V", 0, 20).invoke()
    }

    fun onVehicleSelectedFromBottomSheet(vehicle: VehicleSelectInfo) {
        ActionInvoker(1, this, JalveRexProductConfirmViewModel::class.java, "onVehicleSelectedFromBottomSheet", "onVehicleSelectedFromBottomSheet(Lapp/addvehicle/VehicleSelectInfo;)V", 0, 15).invoke(vehicle)
    }

    /**
     * The sheet hands back the bare method; whether it washes free is worked out as the sheet's own
     * list does, before the pick goes through [onPaymentMethodSelected].
     */
    fun onPaymentMethodSelectedFromBottomSheet(paymentMethod: PaymentMethod) {
        // Launched because the eligibility check suspends while waiting for the device. Passing a
        // null vehicle makes the check use the currently selected vehicle.
        viewModelScope.launch {
            onPaymentMethodSelected(SelectablePaymentMethod(paymentMethod, isEligibleForVelteTec(null, paymentMethod), true))
        }
    }

    fun onDismissSelectVehicleBottomSheet() {
        viewState.update {
            it.copy(selectVehicleState = it.selectVehicleState.copy(isVisible = false))
        }
    }

    /**
     * Closing the payment sheet also ends its loading state, so the sheet does not reopen still
     * loading.
     */
    fun onDismissSelectPaymentMethodBottomSheet() {
        viewState.update {
            it.copy(selectPaymentMethodStateViewModel = it.selectPaymentMethodStateViewModel.copy(isVisible = false, isLoading = false))
        }
    }

    /**
     * Closes the vehicle sheet, passes the id to the eligibility component, and then reports the
     * evaluation. The report reaches the callback only once a confirmation has stored one.
     */
    internal fun onVehicleChosen(vehicleId: String?, velteTecEvaluated: Boolean) {
        onDismissSelectVehicleBottomSheet()
        ((Injector.appComponent() as AppComponent).velteTecEligibilityComponent() as VelteTecEligibilityComponent)
            .selectVehicle(vehicleId)
        onVelteTecEvaluated?.invoke(velteTecEvaluated)
    }

    override fun paymentSelectionError(paymentSelectionError: SelectedPaymentMethodError) {
    }

    /**
     * This flow never asks for a payment id by product type, so a call here throws.
     */
    override fun selectedPaymentId(productType: ProductType): Promise<String, SelectedPaymentMethodError, Any?> {
        throw UnsupportedOperationException("Not used in wash subscription flow")
    }

    /**
     * Tracks checkout only when an error message is given. The promise resolves at once unless the
     * slider is showing; with the slider, it resolves after the swipe control is set to Completed
     * on `Dispatchers.Main`.
     */
    override fun showProductConfirmedFeedback(errorMessage: String?): Promise<Any?, Throwable, Any?> {
        val productConfirmInfo = viewState.value.productConfirmInfo

        errorMessage?.let {
            washTracking.trackWashCheckoutConfirmed(
                station.name, station.address2, productConfirmInfo.washProgramProduct, errorMessage
            )
        }

        val promise = Promise<Any?, Throwable, Any?>()
        if (viewState.value.paymentConfirmState != PaymentConfirmState.SLIDER) {
            Logger2.Default.debug("$logTag No need to animate")
            promise.returnValue(Unit)
            return promise
        }

        viewModelScope.launch(Dispatchers.Main) {
            viewState.update { uiState ->
                uiState.copy(
                    swipeConfirmButtonState = SwipeButtonStatesAlt.Completed
                )
            }
            promise.returnValue(Unit)
        }

        return promise
    }

    fun getPaymentSelectionHolder(): PaymentMethodSelector = paymentSelectionHolder

    /**
     * Returns a vehicle only for the selected-vehicle state. Any other state, such as
     * `NoVehicleState`, gives null.
     */
    fun getSelectedVehicle() = when (val vehicleState = viewState.value.vehicleState) {
        is SelectedVehicleState -> vehicleState.vehicle
        else -> null
    }

    /**
     * Returns a payment method only for the selected state, so `ActiveState` and any other state
     * give null.
     */
    fun getSelectedPaymentMethod() = when (val paymentMethodState = viewState.value.paymentMethodState) {
        is SelectedPaymentMethod -> paymentMethodState.paymentMethod
        else -> null
    }

    //
    // State
    //
    fun updateState() {
        // The pin lookup inside `determineConfirmState` suspends, so the selection can change
        // meanwhile. The result is written only if the selected method is still the one it was
        // computed for. Example: if method A is being checked and B is picked, A's result is
        // dropped.
        viewModelScope.launch(Dispatchers.Main) {
            val paymentMethod = getSelectedPaymentMethod()
            val confirmState = determineConfirmState(paymentMethod)
            if (paymentMethod == getSelectedPaymentMethod()) viewState.update { it.copy(paymentConfirmState = confirmState) }
        }
    }


    /**
     * Chooses the confirm control. No method gives NONE; a method without a pin, or one with a
     * cached pin, gives SLIDER; otherwise BUTTON. Example: a pin card with nothing cached for its
     * id gets the button.
     */
    internal suspend fun determineConfirmState(paymentMethod: PaymentMethod?): PaymentConfirmState {
        if (paymentMethod == null) {
            Logger2.Default.debug("$logTag No payment method available. Showing no CTA button")
            return PaymentConfirmState.NONE
        }

        // Payment methods without a pin code can always be confirmed with the slider
        if (!paymentMethod.supposedToHavePinCode()) {
            Logger2.Default.debug("$logTag Showing slider since payment method is not supposed to have pin code")
            return PaymentConfirmState.SLIDER
        }

        val authId = paymentMethod.id
        // The lookup is keyed by the payment method id and waited on, so this function can pause
        // for as long as the provider takes.
        val pinPromise = pinProvider.retrieveCachedPin(paymentMethod.id)
        val pinResult = pinPromise.waitForResult()

        // If we have a non-empty cached pin we can show the slider
        if (!pinResult.valueOrNull.isNullOrEmpty()) {
            Logger2.Default.debug("$logTag Found cached pin for authId: $authId")
            return PaymentConfirmState.SLIDER
        }

        Logger2.Default.debug("$logTag Neither saved or cached pin for authId: $authId")
        return PaymentConfirmState.BUTTON
    }

    //
    // Free wash
    //
    internal suspend fun observePreferredPaymentMethod() {
        // Only the first notification acts; later preferred-method changes are ignored. The
        // device's payment methods are read once before subscribing, so matching uses that
        // snapshot and selects the method whose token equals the preferred card's token.
        var hasReceivedPreferred = false
        val paymentMethods = withContext(Dispatchers.Default) { deviceProvider.device.waitForResult().valueOrNull?.allPaymentMethods().orEmpty() }
        preferredPaymentComponent.observePreferredPaymentMethod(preferredPaymentObserver)
            .onMainNotification { preferredPaymentMethod ->
                if (hasReceivedPreferred) return@onMainNotification
                hasReceivedPreferred = true
                paymentMethods.firstOrNull { it.token == (preferredPaymentMethod as? PreferredPaymentMethodStatus.exists)?.paymentMethodCard?.token }?.let {
                    selectPaymentMethod(it)
                }
            }
    }

    // True when switching to the given payment method makes the wash free, which it wasn't before
    private suspend fun becomesEligibleForVelteTec(vehicleId: String?, paymentMethod: PaymentMethod): Boolean {
        // With no current method, or no selected vehicle, the wash counts as not free before the
        // switch.
        val currentMethod = getSelectedPaymentMethod()
        val wasEligible = if (currentMethod == null) {
            false
        } else {
            val currentVehicleId = getSelectedVehicle()?.id
            if (currentVehicleId != null) isEligibleForVelteTec(currentVehicleId, currentMethod) else false
        }
        val isEligible = isEligibleForVelteTec(vehicleId, paymentMethod)
        val hasAddOnProduct = viewState.value.productConfirmInfo.hasAddOnProduct
        // Example: the current method is not eligible, the new one is, and the product has an
        // add-on, so this returns true. Without an add-on it returns false even though the wash
        // becomes free.
        return !wasEligible && isEligible && hasAddOnProduct
    }

    /**
     * Eligible only when an available subscription product for the registration lists the wash
     * program's display id, the method is of the OK card type, and the `bf.a` check over the
     * device's OK cards and those products passes.
     */
    internal suspend fun isEligibleForVelteTec(vehicleId: String?, paymentMethod: PaymentMethod): Boolean {
        val productConfirmInfo = viewState.value.productConfirmInfo
        // The device is awaited on `Dispatchers.Default` and only its `OkCard` entries are kept. A
        // missing device gives an empty list.
        val okCards = withContext(Dispatchers.Default) { deviceProvider.device.waitForResult().valueOrNull?.allPaymentMethods().orEmpty().filterIsInstance<OkCard>() }
        val washProductData = getPaymentSelectionHolder().washProductData
        var products: List<VelteTecSubscriptionProduct>? = null
        if (washProductData != null) {
            // Without an explicit vehicle the selected one is used
            val registrationNumber = vehicleId ?: getSelectedVehicle()?.id
            if (registrationNumber != null) {
                val matchingProducts = washProductData.velteTecSubscriptionProducts
                    .filter { it.availability == VelteTecSubscriptionProduct.Availability.available }
                    .filter { it.vehicleRegistrationNumber == registrationNumber }
                if (matchingProducts.isNotEmpty()) {
                    products = matchingProducts
                }
            }
        }
        // No wash data, no registration or no available product for it leaves `products` null,
        // which means not eligible. So does a product list in which no entry names this wash
        // program.
        if (products == null || products.none { product ->
                product.productIdentifiers.any { it == productConfirmInfo.washProgramProduct.displayID }
            }) {
            return false
        }
        return paymentMethod.type == PaymentMethodType.okCard && bf.a(paymentMethod, okCards, products)
    }

    //
    // Add-ons: a free wash covers no add-on, so a vehicle or payment method that makes the wash
    // newly free is asked about first, and confirming removes the add-on
    //
    /** Whether this vehicle and payment method make the wash newly free while it has an add-on. */
    internal suspend fun isAddOnPaymentEligible(vehicleId: String, paymentMethod: PaymentMethod): Boolean =
        becomesEligibleForVelteTec(vehicleId, paymentMethod)

    /** Confirmed: the add-on is dropped and the payment method chosen; the wash is now free. */
    internal fun removeAddOnsAndSelectPaymentMethod(paymentMethod: PaymentMethod) {
        viewState.value.productConfirmInfo.washProgramProduct.deselectedAddOnProduct()
        // Passing true reports the wash as free to the confirmation's callback.
        onPaymentMethodChosen(paymentMethod, true)
    }

    /** Kept: the current payment method stays; only the selection's loading state ends. */
    internal fun cancelPaymentMethodChange() {
        clearPaymentObserver()
    }

    /** Confirmed: the add-on is dropped and the vehicle chosen; the wash is now free. */
    internal fun removeAddOnsAndSelectVehicle(vehicleId: String) {
        viewState.value.productConfirmInfo.washProgramProduct.deselectedAddOnProduct()
        onVehicleChosen(vehicleId, true)
    }

    /** Kept: the current vehicle stays; the vehicle sheet closes. */
    internal fun cancelVehicleChange() {
        onDismissSelectVehicleBottomSheet()
    }

    /**
     * The vehicle is chosen with no add-on question; whether the wash is free for it with the
     * selected payment method is reported as the free-wash evaluation.
     */
    internal suspend fun finishWithMessage(vehicleId: String, shouldReturnToAddCard: Boolean) {
        // Without a selected payment method the wash is reported as not free. The
        // `shouldReturnToAddCard` argument does not affect the outcome.
        val paymentMethod = getSelectedPaymentMethod()
        val isFree = paymentMethod != null && isEligibleForVelteTec(vehicleId, paymentMethod)
        onVehicleChosen(vehicleId, isFree)
    }

    //
    // Payment Method
    //
    override fun selectPaymentMethod(paymentMethod: PaymentMethod) {
        // Unlike `onPaymentMethodChosen`, this neither clears the preferred-method observer nor
        // invokes the free-wash callback. It only stores the method and recomputes the control.
        viewModelScope.launch {
            viewState.update { it.copy(paymentMethodState = SelectedPaymentMethod(paymentMethod, true)) }
            updateState()
        }
    }

    /**
     * Clears the observer first, so a late preferred-method notification cannot override this
     * pick. The callback runs right after launching, without waiting for the confirm state to be
     * computed.
     */
    private fun onPaymentMethodChosen(paymentMethod: PaymentMethod, velteTecEvaluated: Boolean) {
        clearPaymentObserver()
        viewModelScope.launch(Dispatchers.Main) {
            viewState.update { it.copy(paymentMethodState = SelectedPaymentMethod(paymentMethod, true)) }
            val confirmState = determineConfirmState(paymentMethod)
            // Same guard as in `updateState`: a result for a method that has since been replaced
            // is discarded.
            if (paymentMethod == getSelectedPaymentMethod()) viewState.update { it.copy(paymentConfirmState = confirmState) }
        }
        onVelteTecEvaluated?.invoke(velteTecEvaluated)
    }

    /**
     * Three paths. Re-picking the current token only ends loading. A change involving no gift card
     * either warns that a free wash would be lost or goes straight through. A switch to or from a
     * gift card asks to invalidate the purchase.
     */
    fun onPaymentMethodSelected(selectable: SelectablePaymentMethod) {
        val paymentMethod = selectable.paymentMethod
        if (paymentMethod.token == getSelectedPaymentMethod()?.token) {
            clearPaymentObserver()
            return
        }
        val currentMethod = getSelectedPaymentMethod()
        val wasGiftCard = currentMethod is OkCard && currentMethod.isGiftCard()
        val isGiftCard = paymentMethod is OkCard && paymentMethod.isGiftCard()
        if (!wasGiftCard && !isGiftCard) {
            val free = viewState.value.productConfirmInfo.isFree
            // Reached when the wash is free now and the new pick would not be. Nothing changes
            // until the user answers.
            if (free && !selectable.isFree) {
                val context: Context = AppContext.context()
                val activity = AppContext.currentActivity.get()!! as BaseActivity
                val warning = context.getString(
                    ObroNoR.string.USER_PAYMENT_METHOD_CHANGE_PAYMENT_FREE_WASH_WARNING,
                    with(PaymentMethodHelper) { paymentMethod.displayName(context) }
                )
                val changeLabel = context.getString(
                    ObroNoR.string.USER_PAYMENT_METHOD_CHANGE_PAYMENT_WARNING_CHANGE,
                    with(PaymentMethodHelper) { paymentMethod.displayName(context) }
                )
                val keptMethod = getSelectedPaymentMethod()
                val keepLabel = context.getString(
                    ObroNoR.string.USER_PAYMENT_METHOD_CHANGE_PAYMENT_WARNING_KEEP,
                    keptMethod?.let { with(PaymentMethodHelper) { it.displayName(context) } }
                )
                // The first lambda passed chooses the new method and reports the wash as not free;
                // the second only ends the loading state. The result is kept in `cardDialog`.
                cardDialog = g2_2.a(
                    context, activity, warning, changeLabel, keepLabel,
                    { onPaymentMethodChosen(paymentMethod, false) },
                    { clearPaymentObserver() }
                )
                return
            }
            viewModelScope.launch {
                // Reaching here with a free wash means the new pick is free too, so true is
                // reported without checking. Otherwise the check asks whether the switch newly
                // makes the wash free.
                val velteTecEvaluated = if (free) true else becomesEligibleForVelteTec(null, paymentMethod)
                onPaymentMethodChosen(paymentMethod, velteTecEvaluated)
            }
            return
        }

        // Switching to or from a gift card invalidates the purchase
        clearPaymentObserver()
        val invalidatedError = ProductConfirmProviderError.SelectedPaymentMethodInvalidatedPurchase()
        val activity = AppContext.currentActivity.get() as BaseActivity?
        val context: Context = AppContext.context()
        // With no current activity no dialog can be shown, so the pending confirmation is failed
        // directly and the method is not changed.
        if (activity == null) {
            pendingConfirmPromise?.returnError(invalidatedError)
            return
        }
        val presenter = MessageDialogPresenter(activity, AppServices.getSessionService())
        // Cancel only dismisses. Change dismisses, selects the method and then fails the pending
        // confirmation with the invalidated-purchase error.
        val buttons = listOf(
            DialogButton(context, { presenter.dismiss() }, context.getString(DeviceKitR.string.cancel), false),
            DialogButton(context, {
                presenter.dismiss()
                selectPaymentMethod(paymentMethod)
                pendingConfirmPromise?.returnError(invalidatedError)
            }, context.getString(ObroNoR.string.change), false)
        )
        val title = context.getString(R.string.wash_payment_type_changed_warning_title)
        val description = context.getString(R.string.wash_payment_type_changed_warning_description)
        presenter.showMessageDialogWithActions(
            MessageDialogViewModel(
                context, buttons, null, false, DeviceKitR.drawable.kort_ikon_errer, title, description,
                true, true
            ),
            false,
            null
        )
    }

    /**
     * Stops the preferred-method observation and ends the payment sheet's loading state. The
     * sheet's visibility is left as it is.
     */
    internal fun clearPaymentObserver() {
        preferredPaymentComponent.removeObserver(preferredPaymentObserver)
        viewState.update {
            it.copy(
                selectPaymentMethodStateViewModel = it.selectPaymentMethodStateViewModel.copy(
                    isLoading = false
                )
            )
        }
    }

    override fun setPopoverVisibilityObservable(observableBoolean: ObservableBoolean?) { }

    // DaldaTraItem
    override fun onDialogState(dialogState: DialogState) {
        Logger2.Default.info("[DaldaTraDialog] %s", dialogState);
        // Dragging the popover to collapsed is handled like a back press, which fails the pending
        // confirmation as cancelled.
        if (dialogState is DragToCollapsedState) {
            handleBackPressEvent(null)
        }

    }

    /**
     * The subtitle depends on the Takt check, and the title names a hall only when the station has
     * more than one. Example: with three halls the title is formatted with the product's display
     * id; with one hall the plain string is used.
     */
    override fun onCardItemResume(cardItemState: CardItemState?, windowState: DialogState?, newHeaderState: DaldaTraHeaderState?) {
        val prodConfInfo = viewState.value.productConfirmInfo
        var title = if (isTaktWashFlow(prodConfInfo, station)) {
            AppContext.context().getString(ObroNoR.string.drive_into_the_wash_hall_subtitle_takt)
        }
        else {
            AppContext.context().getString(ObroNoR.string.drive_into_the_wash_hall_subtitle)
        }
        daldaTraHeaderState.update { it.copy(subtitle = title)  }
        val washHalls = station.washHalls
        val displayID = viewState.value.productConfirmInfo.product.displayID
        title = if(washHalls.size > 1) {
            AppContext.context().getString(ObroNoR.string.drive_into_the_wash_hall_number, displayID)
        } else {
            AppContext.context().getString(ObroNoR.string.drive_into_the_wash_hall)
        }
        daldaTraHeaderState.update { it.copy(title = title)  }
    }

    override fun isCardItemIntermediate(): Boolean = false

    companion object{
        /**
         * A null product is never Takt. Otherwise the station's Takt check on the product id or
         * the forced-Takt configuration flag is enough.
         */
        internal fun isTaktWashFlow(productConfirmInfo: ProductConfirmInfo.wash?, stationProtocol: StationProtocol): Boolean {
            if (productConfirmInfo == null) return false
            return stationProtocol.isTaktCarwash(productConfirmInfo.product.id) || AppContext.configuration().forceTaktWashFlow
        }
    }

}
