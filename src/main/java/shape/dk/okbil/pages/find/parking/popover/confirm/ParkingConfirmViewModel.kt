package shape.dk.okbil.pages.find.parking.popover.confirm

import android.animation.ValueAnimator
import android.content.DialogInterface
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import app.addvehicle.VehicleSelectInfo
import app.addvehicle.hidden
import app.bindingadapters.withLoadingIndicator
import app.bindings.AppContext
import app.common.ObserverKey
import app.compose.lambdas.SwipeButtonStates
import app.compose.lambdas.SwipeButtonStatesAlt
import app.dialogs.MessageDialogPresenter
import app.dravorix.NoVehicle
import app.dravorix.RegistrationSelection
import app.logging2.Logger2 as Logger
import app.payment2.SelectablePaymentMethod
import app.popover.DaldaTraHeaderState
import app.services.AppServices
import app.ui.common.BaseActivity2
import app.wash.api.ServiceLocator
import dialogs.CardItemState
import dialogs.DaldaTraItem
import dialogs.DialogButton
import dialogs.DialogState
import dialogs.DragToCollapsedState
import dialogs.MessageDialogViewModel
import dialogs.NavigationIdentifier
import dialogs.PopoverNavKey
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.payment.PreferredPaymentMethodStatus
import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodComponentInterface
import dk.brarono.okbilistkit.components.models.payment.SelectedPaymentMethodProviderNavigationStepInterface
import dk.brarono.okbilistkit.components.models.transaction.flow.SelectedPaymentMethodError
import dk.brarono.okbilistkit.components.pages.find.parking.ParkingProductSelectionPageComponentInterface
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.okdevicekit.entities.Vehicle
import dk.brarono.parkingkit.entities.ParkingPrice
import dk.brarono.parkingkit.entities.ParkingRequestError
import dk.brarono.parkingkit.entities.VehicleLocationPoint
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import products.ActiveState
import products.NoVehicleState
import products.SelectedPaymentMethod
import products.SelectedVehicleState
import shape.dk.okbil.pages.find.parking.area.ParkingAreaNameAndCodeViewModel
import shape.dk.okbil.pages.find.parking.popover.pricing.CameraParkingPricingResult
import torsaria.UIComponents.ParkingConfirmEndTimeValidationProviderNavigationStepInterface
import torsaria.definitions.ProductType
import torsaria.flowcomponents.ParkingProduct
import torsaria.flowcomponents.VehicleProviderError
import torsaria.flowcomponents.parking.confirm.ParkingConfirmError
import torsaria.flowcomponents.parking.confirm.ParkingConfirmNavigationStepProvider
import torsaria.flowcomponents.parking.confirm.ParkingMode
import torsaria.flowcomponents.parking.confirm.VehicleConfirmProviderNavigationStepInterface
import torsaria.flowcomponents.parking.product_selection.end_time_validation.ParkingProductEndTimeValidationDetails
import torsaria.parking.getPopupAcceptAction
import torsaria.parking.getPopupCancelAction
import torsaria.parking.getPopupMessage
import torsaria.parking.getPopupTitle
import java.text.NumberFormat
import java.util.Locale

/**
 * Key of the parking confirm step. The confirmation component creates a fresh confirm view model
 * for every call and finds the one on the stack by this key, so it must differ from the product
 * selection step's key.
 */
object ParkingConfirmNavigationIdentifier : NavigationIdentifier()

/**
 * Popover step that shows the chosen parking (area, zone, end time and price) with the payment
 * method and vehicle, and confirms it with the swipe button. It also answers the flow's questions
 * about the selected payment method and vehicle and the end-time validation of the confirm step.
 */
class ParkingConfirmViewModel(
    private val productSelectionPageComponent: ParkingProductSelectionPageComponentInterface,
    private val currentParkingHeaderViewModel: ParkingAreaNameAndCodeViewModel,
    private val isAutomaticLPRParking: Boolean,
) : ViewModel(),
    DaldaTraItem,
    ParkingConfirmNavigationStepProvider,
    ParkingConfirmEndTimeValidationProviderNavigationStepInterface,
    SelectedPaymentMethodProviderNavigationStepInterface,
    VehicleConfirmProviderNavigationStepInterface {

    override val navigationIdentifier: PopoverNavKey = ParkingConfirmNavigationIdentifier

    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState> =
        MutableStateFlow(
            DaldaTraHeaderState()
                .withLoadingIndicator(R.drawable.kort_ikon_parkering_inner)
                .copy(
                    showLoadingIndicator = false,
                    showHeader = true,
                )
        )

    internal val _uiState: MutableStateFlow<ParkingConfirmUiState> =
        MutableStateFlow(ParkingConfirmUiState(swipeConfirmButtonState = SwipeButtonStates.initial))
    val uiState: StateFlow<ParkingConfirmUiState> = _uiState.asStateFlow()

    private val registeredPaymentMethodComponent: RegisteredPaymentMethodComponentInterface by lazy {
        ServiceLocator.appComponent().registeredPaymentMethodComponentProvider.get()
    }

    /**
     * Settled by the swipe (the confirmed product), a back press or a drag to collapsed
     * (cancelled), or an accepted restriction that is already active.
     */
    private var confirmPromise: Promise<ParkingProduct, ParkingConfirmError, Unit>? = null
    private var parkingProduct: ParkingProduct? = null
    private var selectedPaymentIdPromise: Promise<String, SelectedPaymentMethodError, Any?>? = null
    private var vehicleNotifyingResponse: Promise<Any, VehicleProviderError, Any>? = null
    private val preferredPaymentMethodObserverKey = ObserverKey()

    override fun confirm(
        parkingProduct: ParkingProduct,
        parkingMode: ParkingMode,
        vehicleLocation: VehicleLocationPoint?
    ): Promise<ParkingProduct, ParkingConfirmError, Unit> {
        val promise = Promise<ParkingProduct, ParkingConfirmError, Unit>()
        confirmPromise = promise
        this.parkingProduct = parkingProduct

        _uiState.update {
            it.copy(
                parkingMode = parkingMode,
                swipeConfirmButtonState = SwipeButtonStates.initial,
                swipeConfirmButtonYTranslationProgress = 0f,
                parkingLocationBottomSheetState = it.parkingLocationBottomSheetState.copy(
                    location = vehicleLocation?.let { location -> LatLng(location.latitude, location.longitude) }
                )
            )
        }

        configureParkingArea(parkingProduct)
        loadPaymentMethod()
        loadVehicle(parkingProduct, parkingMode)
        return promise
    }

    private fun configureParkingArea(parkingProduct: ParkingProduct) {
        productSelectionPageComponent.parkingAreaWithId(parkingProduct.id)
            .onMainValue { parkingArea ->
                _uiState.update {
                    val price = parkingProduct.parkingProductPrice
                    it.copy(
                        parkingConfirmUiData = parkingProduct.toParkingConfirmInfo(parkingArea)
                            .withPrice(price.priceTotal, price.feeInclVat),
                        parkingLocationBottomSheetState = it.parkingLocationBottomSheetState.copy(
                            parkingArea = parkingArea
                        )
                    )
                }
                daldaTraHeaderStateFlow.update {
                    it.copy(
                        title = parkingArea.name,
                        subtitle = parkingArea.providerName
                    )
                }
                // The price list behind "see prices" exists only for camera parking areas.
                if (parkingArea.isAutomaticCameraParking) {
                    loadCameraParkingPricingList(parkingProduct.id)
                }
            }
    }

    private fun loadPaymentMethod() {
        // Only the first preferred method is taken, so a method the user picks here is not
        // replaced by a later notification. A gift card counts as no payment method.
        productSelectionPageComponent.observePreferredPaymentMethod(preferredPaymentMethodObserverKey)
            .onMainNotification { preferredStatus: PreferredPaymentMethodStatus ->
                productSelectionPageComponent.stopObservingPreferredPaymentMethod(preferredPaymentMethodObserverKey)
                val paymentMethod = (preferredStatus as? PreferredPaymentMethodStatus.exists)?.paymentMethodCard
                    ?.takeUnless { it is OkCard && it.isGiftCard() }
                if (_uiState.value.paymentMethodState !is SelectedPaymentMethod) {
                    _uiState.update {
                        it.copy(
                            paymentMethodState = paymentMethod?.let { method -> SelectedPaymentMethod(method, true) }
                                ?: ActiveState.instance
                        )
                    }
                }
            }
    }

    private fun loadVehicle(parkingProduct: ParkingProduct, parkingMode: ParkingMode) {
        // An extension keeps the session's vehicle, and so does camera parking, where the plate
        // is what the camera reads.
        val allowsChanging = parkingMode == ParkingMode.Normal && !isAutomaticLPRParking
        // A new parking's product carries the vehicle's id (its token); an extension's carries the
        // session's registration number.
        val showVehicle: suspend (Vehicle) -> Unit = { vehicle ->
            _uiState.update { it.copy(vehicleState = SelectedVehicleState(vehicle, allowsChanging, false, null)) }
            // The flow prices the parking for the vehicle it is told of.
            vehicleNotifyingResponse?.notify(torsaria.flowcomponents.Vehicle(vehicle.id))
        }
        ServiceLocator.appComponent().vehiclesComponentProvider.get().vehicleWithId(parkingProduct.vehicle.id)
            .onMainValue { vehicle -> vehicle?.let { showVehicle(it) } }
            .onMainError {
                productSelectionPageComponent.vehicleWith(parkingProduct.vehicle.id)
                    .onMainValue(showVehicle)
                    .onMainError {
                        // A session's car the device doesn't hold: the product step has had a vehicle
                        // picked for it, which it stored as preferred.
                        productSelectionPageComponent.preferredVehicle()
                            .onMainValue { vehicle -> vehicle?.let { showVehicle(it) } ?: _uiState.update { it.copy(vehicleState = NoVehicleState) } }
                            .onMainError { _uiState.update { it.copy(vehicleState = NoVehicleState) } }
                    }
            }
    }

    private fun loadCameraParkingPricingList(parkingAreaId: String) {
        viewModelScope.launch {
            val pricingResult = when (val result = productSelectionPageComponent.cameraParkingPricing(parkingAreaId)) {
                is Result.Success -> CameraParkingPricingResult.Success(result.value)
                is Result.Error -> {
                    val exception = result.error
                    Logger.instance.error(exception)
                    when (exception) {
                        is ParkingRequestError -> CameraParkingPricingResult.Error(exception.errorMessage)
                        else -> CameraParkingPricingResult.Error("Unknown error")
                    }
                }
                else -> CameraParkingPricingResult.Error("Unknown error")
            }
            _uiState.update {
                it.copy(
                    cameraPricingBottomSheetState = it.cameraPricingBottomSheetState.copy(
                        cameraParkingPricingResult = pricingResult
                    )
                )
            }
        }
    }

    private fun selectedPaymentMethod(): PaymentMethod? =
        (_uiState.value.paymentMethodState as? SelectedPaymentMethod)?.paymentMethod

    // region Price and restriction

    override fun setPrice(priceTotal: Double, feeIncludedInPrice: Double) {
        _uiState.update { it.copy(parkingConfirmUiData = it.parkingConfirmUiData?.withPrice(priceTotal, feeIncludedInPrice)) }
    }

    /**
     * A normal parking's amounts as the screen shows them: Danish number formatting whatever the
     * device locale, without the unit, which the screen adds. The fee is part of the total, so the
     * parking price alone is the total less the fee.
     */
    private fun ParkingConfirmUiData.withPrice(priceTotal: Double, feeIncludedInPrice: Double): ParkingConfirmUiData {
        if (this !is ParkingConfirmUiData.Normal) return this
        val amount = NumberFormat.getNumberInstance(Locale("da", "DK")).apply {
            minimumFractionDigits = 2
            maximumFractionDigits = 2
        }
        return copy(
            price = amount.format(priceTotal - feeIncludedInPrice),
            fee = amount.format(feeIncludedInPrice),
            totalPrice = amount.format(priceTotal)
        )
    }

    override fun notifyParkingPriceError(handleableError: ParkingRequestError) {
        Logger.instance.error(handleableError)
        // Without a price the parking can't be confirmed.
        _uiState.update { it.copy(swipeConfirmButtonState = SwipeButtonStates.Disabled) }
    }

    override fun setTimeslotRestriction(
        timeslotRestriction: ParkingPrice.TimeslotRestriction,
        onUserAcceptedRestriction: (() -> Unit)?
    ) {
        val activity = AppContext.currentActivity.get()!! as BaseActivity2
        val presenter = MessageDialogPresenter(activity, AppServices.getSessionService())

        val buttons = ArrayList<DialogButton>()
        // Cancel only closes the dialog and leaves the confirm step as it is.
        buttons.add(
            DialogButton(
                AppContext.appContext(),
                { presenter.dismiss() },
                timeslotRestriction.getPopupCancelAction(),
                R.color.ok_red
            )
        )
        buttons.add(
            DialogButton(
                AppContext.appContext(),
                { confirmTimeslotRestriction(presenter, timeslotRestriction, this, onUserAcceptedRestriction ?: {}) },
                timeslotRestriction.getPopupAcceptAction(),
                R.color.black
            )
        )

        presenter.showMessageDialogWithActions(
            MessageDialogViewModel(
                AppContext.appContext(),
                buttons,
                buttons[0],
                false,
                0,
                timeslotRestriction.getPopupTitle(),
                timeslotRestriction.getPopupMessage(),
                true,
                true
            ),
            false
        ) { _: DialogInterface -> presenter.dismiss() }
    }

    override fun setParkingPaymentStartTime(paymentStartTime: String?) {
        // The confirm screen shows no free-until time; the start of payment is only logged.
        Logger.instance.debug("[setParkingPaymentStartTime] $paymentStartTime")
    }

    // endregion

    override fun showConfirmedFeedback(transactionId: String): Promise<Unit, ParkingConfirmError, Unit> {
        Logger.instance.info("[showConfirmedFeedback] $transactionId")
        val promise = Promise<Unit, ParkingConfirmError, Unit>()
        // The completed button slides out of sight; the promise resolves when the slide ends.
        _uiState.update { it.copy(swipeConfirmButtonState = SwipeButtonStatesAlt.Completed) }
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300L
            addUpdateListener { animator ->
                _uiState.update { it.copy(swipeConfirmButtonYTranslationProgress = animator.animatedValue as Float) }
            }
            addListener(ConfirmedFeedbackAnimationListener(promise))
            start()
        }
        return promise
    }

    // region End time validation

    override fun updatedEndTimeDetails(endTimeDetails: ParkingProductEndTimeValidationDetails) {
        Logger.instance.info("[updatedEndTimeDetails] $endTimeDetails")
        _uiState.update {
            val data = it.parkingConfirmUiData
            it.copy(
                durationHours = endTimeDetails.durationHours,
                durationMinutes = endTimeDetails.durationMinutes,
                parkingConfirmUiData = if (data is ParkingConfirmUiData.Normal) data.copy(endTime = endTimeDetails.endDate) else data,
                // An invalid end time can't be confirmed; a valid one frees a button disabled by
                // an earlier invalid one.
                swipeConfirmButtonState = when {
                    !endTimeDetails.isSelectedEndTimeValid -> SwipeButtonStates.Disabled
                    it.swipeConfirmButtonState == SwipeButtonStates.Disabled -> SwipeButtonStates.initial
                    else -> it.swipeConfirmButtonState
                }
            )
        }
    }

    override fun selectedEndTimePriorToDefaultEndTime() {
        _uiState.update { it.copy(parkingExtendType = ExtendType.Shorten) }
    }

    override fun selectedEndTimeAfterToDefaultEndTime() {
        _uiState.update { it.copy(parkingExtendType = ExtendType.Extend) }
    }

    // endregion

    // region Payment method

    override fun paymentSelectionError(error: SelectedPaymentMethodError) {
        selectedPaymentIdPromise?.returnError(error)
        selectedPaymentIdPromise = null
    }

    /**
     * Answers at once with the shown payment method. Without one the payment sheet opens and the
     * promise is answered when a method is picked there.
     */
    override fun selectedPaymentId(productType: ProductType): Promise<String, SelectedPaymentMethodError, Any?> {
        val promise = Promise<String, SelectedPaymentMethodError, Any?>()
        val paymentMethod = selectedPaymentMethod()
        if (paymentMethod != null) {
            promise.returnValue(paymentMethod.id)
        } else {
            selectedPaymentIdPromise = promise
            showPaymentSelectionBottomSheet()
        }
        return promise
    }

    fun showPaymentSelectionBottomSheet() {
        _uiState.update {
            it.copy(
                selectPaymentMethodStateViewModel = it.selectPaymentMethodStateViewModel.copy(
                    isVisible = true,
                    isLoading = true,
                    onDismiss = DismissPaymentSelectionReference(this),
                    onPaymentMethodSelected = PaymentMethodSelectedReference(this),
                )
            )
        }
        viewModelScope.launch {
            // Gift cards can't pay for parking, so they are not offered.
            val paymentMethods = registeredPaymentMethodComponent.validPaymentMethods(false)
                .waitForResult().valueOrNull.orEmpty()
                .filter { !(it is OkCard && it.isGiftCard()) }
            val selectedToken = selectedPaymentMethod()?.token
            _uiState.update {
                it.copy(
                    selectPaymentMethodStateViewModel = it.selectPaymentMethodStateViewModel.copy(
                        isLoading = false,
                        paymentMethods = paymentMethods.map { method ->
                            SelectablePaymentMethod(method, false, method.token == selectedToken)
                        }
                    )
                )
            }
        }
    }

    fun onDismissSelectPaymentMethodBottomSheet() {
        _uiState.update {
            it.copy(
                selectPaymentMethodStateViewModel = it.selectPaymentMethodStateViewModel.copy(
                    isVisible = false,
                    isLoading = false
                ),
                swipeConfirmButtonState = swipeBackToStart(it)
            )
        }
    }

    /** A swipe that opened a sheet (nothing confirmed yet) goes back to its start as the sheet closes. */
    private fun swipeBackToStart(state: ParkingConfirmUiState) =
        if (confirmPromise != null && state.swipeConfirmButtonState == SwipeButtonStatesAlt.Completed) SwipeButtonStates.initial else state.swipeConfirmButtonState

    fun onPaymentMethodSelectedFromBottomSheet(selectablePaymentMethod: SelectablePaymentMethod) {
        val paymentMethod = selectablePaymentMethod.paymentMethod
        _uiState.update { it.copy(paymentMethodState = SelectedPaymentMethod(paymentMethod, true)) }
        onDismissSelectPaymentMethodBottomSheet()
        selectedPaymentIdPromise?.returnValue(paymentMethod.id)
        selectedPaymentIdPromise = null
    }

    // endregion

    // region Vehicle

    override fun vehicle(): Promise<Any, VehicleProviderError, Any> {
        val promise = Promise<Any, VehicleProviderError, Any>()
        val vehicleState = _uiState.value.vehicleState
        if (vehicleState is SelectedVehicleState) {
            promise.returnValue(torsaria.flowcomponents.Vehicle(vehicleState.vehicle.id))
        } else {
            promise.returnError(VehicleProviderError.vehicleNotSelected)
        }
        return promise
    }

    /**
     * Each call replaces the promise; only the latest observer hears of vehicle changes, starting
     * with the vehicle shown.
     */
    override fun observeVehicle(): Promise<Any, VehicleProviderError, Any> {
        val promise = Promise<Any, VehicleProviderError, Any>()
        vehicleNotifyingResponse = promise
        // A vehicle already shown is the first one the observer hears of.
        (_uiState.value.vehicleState as? SelectedVehicleState)?.let { promise.notify(torsaria.flowcomponents.Vehicle(it.vehicle.id)) }
        return promise
    }

    fun onVehicleSelectorClicked() {
        val vehicleSelection = when (val vehicleState = _uiState.value.vehicleState) {
            is SelectedVehicleState -> RegistrationSelection(vehicleState.vehicle.registrationNumber)
            else -> NoVehicle.instance
        }
        viewModelScope.launch {
            VehicleSelectorClickedHandler(vehicleSelection, this@ParkingConfirmViewModel)(this)
        }
    }

    fun onDismissSelectVehicleBottomSheet() {
        _uiState.update { it.copy(selectVehicleState = it.selectVehicleState.hidden(), swipeConfirmButtonState = swipeBackToStart(it)) }
    }

    fun onVehicleSelectedFromBottomSheet(selectVehicleInfo: VehicleSelectInfo) {
        productSelectionPageComponent.vehicleWith(selectVehicleInfo.registrationNumber)
            .onMainValue(SetPreferredVehicleReference(this))
            .onMainError { error -> VehicleNotFoundHandler(selectVehicleInfo, this)(error) }
    }

    fun onAddVehicleSelectedFromBottomSheet() {
        onDismissSelectVehicleBottomSheet()
        productSelectionPageComponent.addVehicle()
            .onMainValue(SetPreferredVehicleReference(this))
    }

    /**
     * Stores the vehicle as preferred, shows it, closes the vehicle sheet and tells the flow, which
     * prices the parking again for it.
     */
    fun setPreferredVehicle(vehicle: Vehicle) {
        productSelectionPageComponent.setPreferredVehicle(vehicle)
        _uiState.update { it.copy(vehicleState = SelectedVehicleState(vehicle, true, false, null)) }
        onDismissSelectVehicleBottomSheet()
        vehicleNotifyingResponse?.notify(torsaria.flowcomponents.Vehicle(vehicle.id))
    }

    // endregion

    // region Screen events

    fun onSeePriceInfoClicked() {
        _uiState.update {
            it.copy(cameraPricingBottomSheetState = it.cameraPricingBottomSheetState.copy(isVisible = true))
        }
    }

    fun onDismissCameraParkingPriceInfoBottomSheet() {
        _uiState.update {
            it.copy(cameraPricingBottomSheetState = it.cameraPricingBottomSheetState.copy(isVisible = false))
        }
    }

    fun onDismissParkingLocationBottomSheet() {
        _uiState.update {
            it.copy(parkingLocationBottomSheetState = it.parkingLocationBottomSheetState.copy(isVisible = false))
        }
    }

    /**
     * The swipe confirms the product as shown, with the vehicle picked on this step. Without a
     * payment method (for a new parking) the payment sheet opens instead, and without a vehicle
     * the vehicle sheet.
     */
    fun onSwipe() {
        val product = parkingProduct ?: return
        val vehicleState = _uiState.value.vehicleState
        // An extension is paid as the parking was; a new parking needs a payment method.
        if (_uiState.value.parkingMode == ParkingMode.Normal && selectedPaymentMethod() == null) {
            // Swiped until the sheet closes and sets it back: the button returns to its start
            // only on a change of its state.
            _uiState.update { it.copy(swipeConfirmButtonState = SwipeButtonStatesAlt.Completed) }
            showPaymentSelectionBottomSheet()
            return
        }
        if (vehicleState !is SelectedVehicleState) {
            _uiState.update { it.copy(swipeConfirmButtonState = SwipeButtonStatesAlt.Completed) }
            onVehicleSelectorClicked()
            return
        }
        _uiState.update { it.copy(swipeConfirmButtonState = SwipeButtonStatesAlt.Completed) }
        confirmPromise?.returnValue(
            product.copy(vehicle = torsaria.flowcomponents.Vehicle(vehicleState.vehicle.id))
        )
        confirmPromise = null
    }

    // endregion

    // region Card item

    override fun onCardItemResume(
        cardItemState: CardItemState?,
        dialogState: DialogState?,
        daldaTraHeaderState: DaldaTraHeaderState?
    ) {
        currentParkingHeaderViewModel.setMiniMapVisibility(true)
        // Tapping the header opens the parking location sheet.
        daldaTraHeaderStateFlow.update {
            it.copy(
                onTapped = {
                    _uiState.update { state ->
                        state.copy(
                            parkingLocationBottomSheetState = state.parkingLocationBottomSheetState.copy(isVisible = true)
                        )
                    }
                }
            )
        }
    }

    override fun onDialogState(dialogState: DialogState) {
        // Dragging the card to collapsed cancels the step, as a back press does.
        if (dialogState is DragToCollapsedState) {
            handleBackPressEvent(null)
        }
    }

    override fun handleBackPressEvent(popoverVisibility: ObservableBoolean?): Boolean {
        val cancelled = ParkingConfirmError.cancelled()
        cancelled.isHandled = true
        confirmPromise?.returnError(cancelled)
        confirmPromise = null
        return false
    }

    override fun isCardItemIntermediate(): Boolean = false

    override fun setPopoverVisibilityObservable(popoverVisibility: ObservableBoolean?) {
    }

    // endregion

    companion object {
        /**
         * The accept button of the timeslot restriction dialog. A restriction already in force
         * ends the confirm step; otherwise the flow moves the end time to fit it.
         */
        @JvmStatic
        fun confirmTimeslotRestriction(
            presenter: MessageDialogPresenter,
            timeslotRestriction: ParkingPrice.TimeslotRestriction,
            viewModel: ParkingConfirmViewModel,
            onUserAcceptedRestriction: () -> Unit
        ) {
            presenter.dismiss()
            if (timeslotRestriction.isCurrentlyActive) {
                val error = ParkingConfirmError.timeslotRestriction()
                error.isHandled = true
                viewModel.confirmPromise?.returnError(error)
                viewModel.confirmPromise = null
            } else {
                onUserAcceptedRestriction()
            }
        }
    }
}
