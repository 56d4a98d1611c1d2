/*
 * Backs the parking product selection popover, where the user picks an end time and a vehicle,
 * sees the price and starts, restarts or extends a parking. The flow calls one of the initiating
 * overloads, which creates the end-time promise and loads the area and vehicle. The flow then gets
 * that promise from observeEndTimeChange. Picker changes notify it with EndTimeUpdate, a start
 * press resolves it with StartParkingPressed, and back, drag-to-collapse or an active timeslot
 * restriction cancel it. Price, minimum end time and validation results come back through
 * setPrice, setMinEndTime and updatedEndTimeDetails. All screen state is one immutable UiState in
 * _uiState, replaced by copy, plus a separate header state flow; the extension functions in this
 * package share _uiState, pageComponent and vehicleExplicitlySelected.
 */
package shape.dk.okbil.pages.find.parking.popover.productselection

import dk.brarono.common.ui.layouts.dialogs.CloseMode
import app.action.EventDispatcher
import app.action.ParkingSetEndTime
import android.content.Context
import android.content.Intent
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bindings.AppContext
import app.popover.DaldaTraHeaderState
import dialogs.DaldaTraItem as CardItem
import dialogs.DialogButton
import dialogs.DialogState
import dialogs.DragToCollapsedState
import dialogs.CardItemState as KeyboardHider
import dialogs.MessageDialogViewModel
import dialogs.NavigationIdentifier
import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import com.google.android.gms.maps.model.LatLng
import app.services.AppServices
import app.ui.common.BaseActivity2
import dialogs.DaldaTraViewModel
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.pages.find.parking.ParkingProductSelectionPageComponentInterface
import dk.brarono.okdevicekit.entities.Vehicle
import dk.brarono.okdevicekit.entities.brandModelName
import dk.brarono.parkingkit.entities.ParkingPrice
import dk.brarono.parkingkit.entities.ParkingRequestError
import dk.brarono.parkingkit.entities.SuggestedParkingDuration
import dk.brarono.parkingkit.entities.seconds
import dk.brarono.parkingkit.entities.VehicleLocationPoint
import dk.brarono.parkingkit.entities.areas.ParkingArea
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import app.bindingadapters.withLoadingIndicator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import app.logging2.Logger2 as Logger
import app.dialogs.MessageDialogPresenter
import resourceentry.ResourceProviderEntryPoint
import resources.ResourceProvider
import app.dravorix.NoVehicle as NoPreselectedVehicle
import app.dravorix.RegistrationSelection as PreselectedRegistration
import app.dravorix.VehicleChoice as PreselectedVehicle
import shape.dk.okbil.extendparkingnotification.ParkingNotificationIntentBroadcast
import shape.dk.okbil.pages.find.parking.area.ParkingAreaNameAndCodeViewModel
import shape.dk.okbil.pages.find.parking.popover.PickerTimeChangeInterface
import shape.dk.okbil.pages.find.parking.popover.confirm.ExtendType
import shape.dk.okbil.pages.find.parking.popover.pricing.CameraParkingPricingResult
import coredi.CoreEntryPoint as ParkingTrackingEntryPoint
import torsaria.ParkingTrackingProviderInterface
import torsaria.UIComponents.ParkingExtendProductSelectionProviderNavigationStepInterface
import torsaria.UIComponents.ParkingProductEndTimeValidationProviderNavigationStepInterface
import torsaria.UIComponents.ParkingProductSelectionProviderNavigationStepInterface
import torsaria.UIComponents.VehicleProviderNavigationStepInterface
import torsaria.flowcomponents.ParkingProduct
import torsaria.flowcomponents.VehicleProviderError
import torsaria.flowcomponents.parking.product_selection.EndTimeUpdate
import torsaria.flowcomponents.parking.product_selection.ParkingProductSelectionProviderError
import torsaria.flowcomponents.parking.product_selection.StartParkingPressed
import torsaria.flowcomponents.parking.product_selection.end_time_validation.ParkingProductEndTimeValidationDetails
import torsaria.flowcomponents.parking.product_selection.initial_product.ParkingProductInitialProduct
import torsaria.parking.getPopupAcceptAction
import torsaria.parking.getPopupCancelAction
import torsaria.parking.getPopupMessage
import torsaria.parking.getPopupTitle
import app.common.ObserverKey
import app.common.RelativeDateFormatter
import app.addvehicle.hidden as dismissed
import java.text.NumberFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.DurationUnit
import torsaria.ParkingFlowType

/**
 * Maps each screen mode one-to-one to the flow type passed to the parking tracking calls.
 */
private fun ParkingMode.toFlowType(): ParkingFlowType =
    when (this) {
        ParkingMode.New -> ParkingFlowType.NewParking
        ParkingMode.Restart -> ParkingFlowType.RestartParking
        ParkingMode.Extend -> ParkingFlowType.ExtendParking
    }

/**
 * Key of the product selection step. Its end-time, vehicle and extension callers find the step on
 * the stack by this key, so it differs from the keys of the flow's other steps (the progress step
 * has the shared default key).
 */
object ParkingProductSelectionNavigationIdentifier : NavigationIdentifier()

class ParkingProductSelectionViewModel(
    private val isRestartingParking: Boolean,
    isAutomaticCameraParking: Boolean,
    internal val pageComponent: ParkingProductSelectionPageComponentInterface,
    private val parkingHeaderViewModel: ParkingAreaNameAndCodeViewModel
) : ViewModel(),
    CardItem,
    ParkingProductSelectionProviderNavigationStepInterface,
    ParkingExtendProductSelectionProviderNavigationStepInterface,
    VehicleProviderNavigationStepInterface,
    PickerTimeChangeInterface,
    ParkingProductEndTimeValidationProviderNavigationStepInterface {
    /**
     * Created anew by each initiating call; stays null until then, so every use before initiation
     * goes through a safe call, except in observeEndTimeChange.
     */
    private var endTimeChangedResponse: Promise<StartParkingPressed, ParkingProductSelectionProviderError, EndTimeUpdate>? = null
    /**
     * True once the user picked or added a vehicle in the sheet; in New mode with more or fewer
     * than one vehicle, starting is blocked until it is set.
     */
    internal var vehicleExplicitlySelected: Boolean = false
    /**
     * Latest vehicle count from the observer started in loadVehicle; stays 0 until the first
     * notification, so explicit selection is required until then.
     */
    private var numOfVehicles: Int = 0
    private var selectedProduct: ParkingProduct? = null
    private var parkingArea: ParkingAreaProtocol? = null
    private val resourceProvider: ResourceProvider by lazy { ResourceProviderEntryPoint.get().resourceProvider() }
    /**
     * Remembers that the vehicle sheet was opened by a start press;
     * onDismissSelectVehicleBottomSheet clears it.
     */
    private var startParkingAfterVehicleSelection = false

    private var originalEndTime: Date? = null

    /**
     * False when the last corrected end time was not strictly after minEndTime; setPrice then
     * keeps the placeholder price and disables continue.
     */
    private var expirationDetailUpdatesAllowed = true

    private val parkingTrackingProvider: ParkingTrackingProviderInterface by lazy {
        ParkingTrackingEntryPoint.entrypoint.parkingTrackingProvider()
    }
    private val preferredVehicleObserverKey = ObserverKey()

    /**
     * End time of the session being extended, set only by the extend initiating; it is the base
     * for suggested durations and the source of the remaining-time subtitle.
     */
    private var extensionFlowOngoingSessionEndTime: Date? = null

    private var isDemoModeEnabled = false

    /**
     * Starts from the parking icon header with its loading indicator switched off; later icon
     * changes go through withLoadingIndicator again with the demo or parking drawable.
     */
    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState> =
        MutableStateFlow(
            DaldaTraHeaderState()
                .withLoadingIndicator(R.drawable.kort_ikon_parkering_inner)
                .copy(
                    showLoadingIndicator = false,
                    showHeader = true,
                    headerImageVisible = true,
                    showTopIcon = true,
                    popoverManualCloseHeaderTopIcon = "",
                    showSubtleSideBorders = true,
                )
        )

    internal val _uiState: MutableStateFlow<ParkingProductSelectionUiState> =
        MutableStateFlow(
            ParkingProductSelectionUiState(
                isAutomaticCameraParking = isAutomaticCameraParking
            )
        )
    val uiState: StateFlow<ParkingProductSelectionUiState> = _uiState.asStateFlow()

    override val navigationIdentifier: NavigationIdentifier = ParkingProductSelectionNavigationIdentifier

    /**
     * Earliest allowed end time from setMinEndTime; while null, picker changes are never sent to
     * the end-time promise.
     */
    private var minEndTime: Date? = null

    /**
     * Limits checkout tracking to one call per initiation; both initiating overloads reset it.
     */
    private var hasTrackedCheckoutStep = false
    private var marketedPrice: Double? = null

    /**
     * Used when the backend rejects the duration or end time: it stops every loading indicator and
     * leaves continue disabled until a new price arrives.
     */
    private fun disableContinueButton() {
        _uiState.update {
            it.copy(
                parkingPriceIsLoading = false,
                isContinueButtonLoading = false,
                isContinueButtonEnabled = false
            )
        }
    }

    private fun init() {
        showLoading()
    }

    /**
     * Stops the vehicle-count observer registered in loadVehicle so it no longer calls back into
     * this cleared view model.
     */
    override fun onCleared() {
        pageComponent.stopObservingNumberOfVehicles(preferredVehicleObserverKey)
        super.onCleared()
    }

    /**
     * Shared by both initiating overloads: a fresh end-time promise replaces any earlier one and
     * the start button leaves its loading state before the area loads.
     */
    private fun commonInitiating(parkingAreaId: String, isDemoModeEnabled: Boolean, vehicleLocation: VehicleLocationPoint?) {
        endTimeChangedResponse = Promise()
        disableStartButtonLoadingState()

        showLoading()
        configureParkingArea(parkingAreaId, isDemoModeEnabled, vehicleLocation)
    }

    private fun trackScreenVisit() {
        when (_uiState.value.parkingMode) {
            ParkingMode.New -> EventDispatcher.showScreen(AnalyticsTracker.Screen.parkingSetup)
            ParkingMode.Restart -> EventDispatcher.showScreen(AnalyticsTracker.Screen.restartParkingSetup)
            ParkingMode.Extend -> EventDispatcher.showScreen(AnalyticsTracker.Screen.parkingExtend)
        }
    }

    /**
     * Loads the area asynchronously. On success it stores it, because setupHeaderTitleAndSubtitle
     * does nothing while parkingArea is null, and then fills the header, tracks the checkout step
     * and, for camera-parking areas, loads the price list. On failure only the location sheet is
     * updated, with a null area.
     */
    private fun configureParkingArea(parkingAreaId: String, isDemoModeEnabled: Boolean, vehicleLocation: VehicleLocationPoint?) {
        viewModelScope.launch {
            val result = pageComponent.parkingAreaWithId(parkingAreaId).waitForResult()
            result.valueOrNull?.let { parkingArea ->
                this@ParkingProductSelectionViewModel.parkingArea = parkingArea
                setupHeaderTitleAndSubtitle(isDemoModeEnabled)
                val parkingType = _uiState.value.parkingMode

                // New parkings track the vehicle-and-duration step; restart and extend track only
                // the duration step.
                if (parkingType == ParkingMode.New)
                    trackCheckoutVehicleAndDurationStep(parkingType, parkingArea.name)
                else
                    trackCheckoutDurationStep(parkingArea.name,parkingType)

                if (parkingArea.isAutomaticCameraParking)
                    loadCameraParkingPricingList(parkingAreaId)
            }

            // Runs whether or not the area was found; parkingInformation is filled only when the
            // result is the concrete ParkingArea type.
            _uiState.update {
                it.copy(
                    parkingLocationBottomSheetState = it.parkingLocationBottomSheetState.copy(
                        location = if (vehicleLocation != null) LatLng(vehicleLocation.latitude, vehicleLocation.longitude) else null,
                        parkingArea = result.valueOrNull,
                    ),
                    parkingInformation = (result.valueOrNull as? ParkingArea)?.information,
                )
            }
        }
    }

    /**
     * Entry for a new or restarted parking. The mode is written before trackScreenVisit, which
     * reads it to pick the screen name, and the vehicle is loaded from the stored preference.
     */
    override fun initiating(
        parkingAreaId: String,
        initialProduct: ParkingProductInitialProduct,
        isDemoModeEnabled: Boolean,
        vehicleLocation: VehicleLocationPoint?,
        marketedPrice: Double?
    ) {
        hasTrackedCheckoutStep = false
        this.marketedPrice = marketedPrice

        init()

        this.isDemoModeEnabled = isDemoModeEnabled

        val parkingMode = if (isRestartingParking) ParkingMode.Restart else ParkingMode.New
        _uiState.update {
            it.copy(
                parkingMode = parkingMode
            )
        }

        trackScreenVisit()
        commonInitiating(parkingAreaId, isDemoModeEnabled, vehicleLocation)
        loadVehicle()
    }
    /**
     * Entry for extending a running session. The vehicle is fixed to vehicleId, and the session
     * end time is stored for the header and for suggested durations. The demo flag field itself is
     * set later, when setupHeaderTitleAndSubtitle runs after the area loads.
     */
    override fun initiating(
        parkingAreaId: String,
        startTime: Date,
        endTime: Date,
        paymentMethodToken: String,
        vehicleId: String,
        isDemoModeEnabled: Boolean,
        vehicleLocation: VehicleLocationPoint?
    ) {
        hasTrackedCheckoutStep = false
        marketedPrice = null
        _uiState.update {
            it.copy(
                parkingMode = ParkingMode.Extend
            )
        }

        if (isDemoModeEnabled) {
            daldaTraHeaderStateFlow.update { it.withLoadingIndicator(R.drawable.demo_logo) }
        } else {
            daldaTraHeaderStateFlow.update { it.withLoadingIndicator(R.drawable.kort_ikon_parkering_inner) }
        }

        extensionFlowOngoingSessionEndTime = endTime
        trackScreenVisit()
        commonInitiating(parkingAreaId, isDemoModeEnabled, vehicleLocation)
        lockVehicleTo(vehicleId)
    }

    /**
     * Stops vehicle-count updates, since the vehicle cannot change here, then shows the fixed
     * vehicle. The subtitle is "brand model - registration", or just the registration when the
     * model name is null. A lookup error leaves the vehicle missing.
     */
    private fun lockVehicleTo(vehicleRegistrationNumber: String) {
        pageComponent.stopObservingNumberOfVehicles(preferredVehicleObserverKey)
        pageComponent.vehicleWith(vehicleRegistrationNumber)
            .onMainValue { vehicle ->
                val brandModelName = vehicle.brandModelName
                if (brandModelName == null) {
                    daldaTraHeaderStateFlow.update {
                        it.copy(
                            subtitle = vehicle.registrationNumber
                        )
                    }
                } else {
                    daldaTraHeaderStateFlow.update {
                        it.copy(
                            subtitle = "$brandModelName - ${vehicle.registrationNumber}"
                        )
                    }
                }
                reloadVehicleView(vehicle)
            }
            .onMainError {
                reloadVehicleView(null)
            }
    }

    /**
     * Sends at most one checkout event per initiation; the second guard in
     * trackCheckoutDurationStep shares the same flag, so only one of the two ever fires.
     */
    private fun trackCheckoutVehicleAndDurationStep(
        parkingMode: ParkingMode,
        areaName: String
    ) {
        if (hasTrackedCheckoutStep) return
        hasTrackedCheckoutStep = true
        parkingTrackingProvider.trackParkingVehicleAndDurationSelection(
            marketedPrice,
            areaName,
            parkingMode.toFlowType()
        )
    }

    private fun trackCheckoutDurationStep(
        areaName: String,
        parkingMode: ParkingMode
    ) {
        if (hasTrackedCheckoutStep) return
        hasTrackedCheckoutStep = true
        parkingTrackingProvider.trackParkingDurationSelection(
            marketedPrice,
            areaName,
            parkingMode.toFlowType()
        )
    }

    /**
     * Each resume shows the mini map, refreshes the header and installs the header tap that opens
     * the location sheet; returnOnEndTimePromise removes that tap again.
     */
    override fun onCardItemResume(
        hideSoftKeyboard: KeyboardHider?,
        dialogState: DialogState?,
        previousHeaderState: DaldaTraHeaderState?
    ) {
        parkingHeaderViewModel.setMiniMapVisibility(true)
        setupHeaderTitleAndSubtitle(isDemoModeEnabled)
        daldaTraHeaderStateFlow.update {
            it.copy(
                onTapped = { productSelectionAction(this) }
            )
        }
    }

    /**
     * Extend mode asks for extension suggestions and the other modes for regular ones; a failed
     * request keeps the previous suggestions.
     */
    private fun configureSuggestedEndTimesWith(minEndDurationMinutes: Int) {
        viewModelScope.launch {

            val suggestions = if (_uiState.value.parkingMode == ParkingMode.Extend) {
                pageComponent.suggestedParkingExtendDurations(minEndDurationMinutes)
            } else {
                pageComponent.suggestedParkingDurations(minEndDurationMinutes)
            }.waitForResult().valueOrNull

            if (suggestions != null) {
                _uiState.update {
                    it.copy(
                        suggestedDurations = suggestions
                    )
                }
            }
        }
    }

    /**
     * If a vehicle is still needed, the flag makes the vehicle sheet start parking once a vehicle
     * is chosen, and the sheet opens without a preselected vehicle; otherwise parking starts at
     * once.
     */
    internal fun handleStartNowPress(context: Context) {
        if (requiresVehicleSelection()) {
            startParkingAfterVehicleSelection = true
            didPressVehicleButton(true)
            return
        }

        startParking(context)
    }

    /**
     * Resolving the promise with StartParkingPressed also clears the header tap, and only then is
     * onParkingStarted launched.
     */
    private fun startParking(context: Context) {
        showStartButtonLoadingState()
        returnOnEndTimePromise(EndTimePromiseResult.StartParking)
        viewModelScope.launch {
            onParkingStarted(context)
        }
    }

    /**
     * A vehicle is needed when none is set, or in New mode when the user has several or no
     * vehicles and has not picked one explicitly.
     */
    private fun requiresVehicleSelection(): Boolean {
        return _uiState.value.vehicleSelectionStatus is VehicleSelectionStatus.VehicleMissing ||
            isExplicitVehicleSelectionRequired()
    }

    override fun setPopoverVisibilityObservable(isCardVisible: ObservableBoolean?) {
    }

    override fun isCardItemIntermediate() = false

    override fun isDraggable(): Boolean? = false

    override fun closeMode(): CloseMode =
        CloseMode.CLOSE

    /**
     * Dragging the card to collapsed is handled like a back press and cancels the selection.
     */
    override fun onDialogState(dialogState: DialogState) {
        if (dialogState is DragToCollapsedState) {
            handleBackPressEvent(null)
        }
    }

    /**
     * Always cancels the end-time promise and returns false.
     */
    override fun handleBackPressEvent(isCardVisible: ObservableBoolean?): Boolean {
        returnOnEndTimePromise(EndTimePromiseResult.Cancelled)
        return false
    }

    override fun isFinishing(): Boolean? = null

    /**
     * Precondition: one of the initiating overloads has run, since the promise is created there;
     * before that the non-null assertion throws. It also hides the loading state.
     */
    override fun observeEndTimeChange(): Promise<StartParkingPressed, ParkingProductSelectionProviderError, EndTimeUpdate> {
        showContent()
        return endTimeChangedResponse!!
    }

    private var vehicleNotifyingResponse: Promise<Any, VehicleProviderError, Any>? = null

    /**
     * originalEndTime keeps the end time of the first product received; later products replace
     * only selectedProduct.
     */
    override fun product(selected: ParkingProduct, restartEnabled: Boolean) {
        Logger.instance.debug("[product] $selected")
        selectedProduct = selected
        originalEndTime = originalEndTime ?: selected.endTime
    }

    /**
     * Suggested durations are requested for the new minimum, and the shown end time jumps to that
     * minimum.
     */
    override fun setMinEndTime(minEndTime: Date, minEndDurationMinutes: Int) {
        configureSuggestedEndTimesWith(minEndDurationMinutes)
        this.minEndTime = minEndTime
        _uiState.update {
            it.copy(
                endTime = minEndTime
            )
        }
    }

    /**
     * Needs the current activity to be a BaseActivity2 and to be present, or the cast or assertion
     * throws. Two buttons are shown: the first dismisses, the second hands the restriction to
     * handleTimeslotRestrictionConfirm. The dialog's own callback also only dismisses it.
     */
    override fun setTimeslotRestriction(timeslotRestriction: ParkingPrice.TimeslotRestriction) {
        val activity = AppContext.currentActivity.get()!!
        val dialog = MessageDialogPresenter(activity as BaseActivity2, AppServices.getSessionService())

        val popupTitle = timeslotRestriction.getPopupTitle()
        val popupMessage = timeslotRestriction.getPopupMessage()
        val popupCancelAction = timeslotRestriction.getPopupCancelAction()
        val popupAcceptAction = timeslotRestriction.getPopupAcceptAction()

        val buttons = ArrayList<DialogButton>()
        buttons.add(
            DialogButton(
                AppContext.getContext(),
                {
                    dialog.dismiss()
                },
                popupCancelAction,
                R.color.ok_red
            )
        )
        buttons.add(
            DialogButton(
                AppContext.getContext(),
                {
                    handleTimeslotRestrictionConfirm(dialog, timeslotRestriction, this)
                },
                popupAcceptAction,
                R.color.black
            )
        )

        dialog.showMessageDialogWithActions(
            MessageDialogViewModel(
                AppContext.getContext(),
                buttons,
                buttons[0],
                false,
                0,
                popupTitle,
                popupMessage,
                true,
                true
            ),
            false
        ) { _ ->
            dialog.dismiss()
        }
    }

    /**
     * Sends the "cancelledSessionFromAppAction" broadcast to ParkingNotificationIntentBroadcast;
     * onContinueClicked sends it on every continue press, even one that opens the vehicle sheet.
     */
    private fun notifyParkingRichNotification(context: Context) {
        val intent = Intent(context, ParkingNotificationIntentBroadcast::class.java)
        intent.action = "cancelledSessionFromAppAction"
        context.sendBroadcast(intent)
    }

    override fun resetProductSelection() {
        disableStartButtonLoadingState()
    }

    /**
     * Order matters: the free-until time and end-time fields are written before validity is
     * checked, and an invalid end time then clears the price unless a price is still loading.
     */
    override fun updatedEndTimeDetails(endTimeDetails: ParkingProductEndTimeValidationDetails) {
        Logger.instance.info("[updatedEndTimeDetails] $endTimeDetails")
        updateFreeUntilTime(endTimeDetails.freeUntilTime)
        setupEndTimeContent(endTimeDetails)
        setIsSelectedEndTimeValid(endTimeDetails.isSelectedEndTimeValid)
    }

    private fun setupEndTimeContent(endTimeDetails: ParkingProductEndTimeValidationDetails) {
        _uiState.update {
            it.copy(
                durationHours = endTimeDetails.durationHours,
                durationMinutes = endTimeDetails.durationMinutes,
                endTime = endTimeDetails.endDate
            )
        }

        // In extend mode the header is refreshed so the remaining-time subtitle is recomputed
        // against the current time.
        if (_uiState.value.parkingMode == ParkingMode.Extend) {
            setupHeaderTitleAndSubtitle(isDemoModeEnabled)
        }
    }

    /**
     * The end time is written here and again by didUpdateTimePicker, which may still correct it
     * and notify the flow.
     */
    override fun setSelectedEndTime(endTime: Date) {
        Logger.instance.debug("[setSelectedEndTime] $endTime")

        _uiState.update {
            it.copy(
                endTime = endTime
            )
        }

        didUpdateTimePicker(endTime)
    }

    /**
     * A null or unusable start time clears the free-until text. When isAfter24hours is false,
     * hours and minutes are read from the value returned by nd_2.w; otherwise the after-24-hours
     * variant is shown.
     */
    override fun setParkingPaymentStartTime(paymentStartTime: String?) {
        val date = paymentStartTime?.let { nd_2.w(it) }
        val freeUntil = if (date != null) {
            if (!date.isAfter24hours()) {
                val calendar = nd_2.b()
                calendar.time = date
                val hours = calendar[Calendar.HOUR_OF_DAY]
                val minuteCalendar = nd_2.b()
                minuteCalendar.time = date
                val minutes = minuteCalendar[Calendar.MINUTE]

                FreeUntilData.Time(hours, minutes)
            } else {
                FreeUntilData.AfterTwentyFourHours
            }
        } else {
            null
        }

        _uiState.update {
            it.copy(
                freeUntilData = freeUntil
            )
        }
    }

    /**
     * Leaves the flag unchanged while minEndTime is unknown; an end time equal to the minimum
     * counts as not allowed.
     */
    private fun evaluateExpirationDetailUpdatesAllowed(newEndTime: Date) {
        val minEndTime = this.minEndTime ?: return
        expirationDetailUpdatesAllowed = newEndTime > minEndTime
    }

    /**
     * Both outcomes also remove the header tap handler; with no promise yet, only the handler is
     * cleared.
     */
    private fun returnOnEndTimePromise(result: EndTimePromiseResult) {
        when (result) {
            EndTimePromiseResult.Cancelled ->
                endTimeChangedResponse?.returnError(ParkingProductSelectionProviderError.cancelled())
            is EndTimePromiseResult.StartParking ->
                endTimeChangedResponse?.returnValue(StartParkingPressed)
        }

        daldaTraHeaderStateFlow.update {
            it.copy(
                onTapped = null
            )
        }
    }

    fun onDismissMapBottomSheet() {
        _uiState.update {
            it.copy(
                parkingLocationBottomSheetState = it.parkingLocationBottomSheetState.copy(
                    isVisible = false
                )
            )
        }
    }

    /**
     * Answers at once with an already-resolved promise: the current vehicle's id, or
     * vehicleNotSelected when none is set.
     */
    override fun vehicle(): Promise<Any, VehicleProviderError, Any> {
        val promise = Promise<Any, VehicleProviderError, Any>()

        val vehicle = _uiState.value.vehicleSelectionStatus.vehicle()
        if (vehicle != null) {
            promise.returnValue(torsaria.flowcomponents.Vehicle(vehicle.id))
        } else {
            promise.returnError(VehicleProviderError.vehicleNotSelected)
        }
        return promise
    }

    /**
     * Each call replaces the promise that setPreferredVehicle notifies, so only the latest
     * observer gets vehicle changes.
     */
    override fun observeVehicle(): Promise<Any, VehicleProviderError, Any> {
        vehicleNotifyingResponse = Promise()
        return vehicleNotifyingResponse!!
    }

    /**
     * Stores the preference and updates the screen synchronously; the flow is notified of the
     * vehicle id only when notifyVehicleChanged is true.
     */
    internal fun setPreferredVehicle(
        vehicle: Vehicle,
        notifyVehicleChanged: Boolean = true
    ){
        pageComponent.setPreferredVehicle(vehicle)
        reloadVehicleView(vehicle)
        if (notifyVehicleChanged)
            vehicleNotifyingResponse?.notify(
                torsaria.flowcomponents.Vehicle(
                    vehicle.id
                )
            )
    }

    /**
     * The preferred vehicle loads asynchronously, while the count observer keeps numOfVehicles
     * current on the main thread until it is stopped in onCleared or lockVehicleTo.
     */
    private fun loadVehicle() {
        viewModelScope.launch {
            val vehicle = pageComponent.preferredVehicle().waitForResult().valueOrNull
            reloadVehicleView(vehicle)
        }
        pageComponent
            .observeNumberOfVehicles(preferredVehicleObserverKey)
            .onMainNotification { count: Int -> numOfVehicles = count }
    }

    /**
     * A null vehicle maps to VehicleMissing, which makes requiresVehicleSelection true.
     */
    private fun reloadVehicleView(vehicle: Vehicle?) {
        val status: VehicleSelectionStatus =
            vehicle?.let { VehicleSelectionStatus.VehicleSet(it) }
                ?: VehicleSelectionStatus.VehicleMissing

        _uiState.update {
            it.copy(
                vehicleSelectionStatus = status
            )
        }
    }

    /**
     * In extend mode the suggestion's seconds are passed to nd_2.a together with the ongoing
     * session's end time; otherwise they are passed with minEndTime, and with neither value the
     * tap is ignored. The result then goes through the normal picker path.
     */
    private fun handleSuggestedParkingDurationChanged(
        suggestedParkingDuration: SuggestedParkingDuration
    ) {
        val extensionEndTime = extensionFlowOngoingSessionEndTime
        val addedEndTime = if (extensionEndTime != null) {
            nd_2.a(extensionEndTime, suggestedParkingDuration.seconds().toInt())
        } else {
            val minEndTime = this.minEndTime ?: return

            nd_2.a(minEndTime, suggestedParkingDuration.seconds().toInt())
        }
        _uiState.update {
            it.copy(
                endTime = addedEndTime
            )
        }
        didUpdateTimePicker(addedEndTime)
    }

    fun onVehicleSelectionClicked() {
        didPressVehicleButton(false)
    }

    /**
     * True hides any current vehicle from the sheet's preselection; false preselects the set
     * vehicle's registration. The launched call resolves to the suspend extension, whose parameter
     * is a VehicleChoice rather than a Boolean.
     */
    private fun didPressVehicleButton(hideSelectionOfSelectedVehicle: Boolean) {
        val preselectedVehicle: PreselectedVehicle = if (hideSelectionOfSelectedVehicle) {
            NoPreselectedVehicle.instance
        } else {
            when (val vehicleSelectionStatus = _uiState.value.vehicleSelectionStatus) {
                is VehicleSelectionStatus.VehicleSet ->
                    PreselectedRegistration(vehicleSelectionStatus.vehicle.registrationNumber)
                VehicleSelectionStatus.VehicleMissing -> NoPreselectedVehicle.instance
            }
        }
        viewModelScope.launch {
            didPressVehicleButton(
                vehicleSelection = preselectedVehicle
            )
        }
    }

    /**
     * While a price is loading the result is dropped, and because invalidateExpiration acts only
     * on false, a true value never re-enables continue here.
     */
    private fun setIsSelectedEndTimeValid(isValid: Boolean) {
        if (_uiState.value.parkingPriceIsLoading) {
            return
        }

        invalidateExpiration(isValid)
    }

    private fun invalidateExpiration(isValid: Boolean) {
        if (!isValid) {
            _uiState.update {
                it.copy(
                    parkingPriceWithFee = "...",
                    isContinueButtonEnabled = false
                )
            }
        }
    }

    /**
     * Prices are formatted as Danish-locale currency. Example: with minEndTime at 12:00 and the
     * corrected end time at exactly 12:00, the allowed flag is false. The formatted price is
     * skipped, and since loading was just switched off, setIsSelectedEndTimeValid(false) puts back
     * "..." and disables continue.
     */
    override fun setPrice(price: Double, fee: Double) {
        val currencyInstance = NumberFormat.getCurrencyInstance(Locale("da", "DK"))

        _uiState.update {
            it.copy(
                parkingPriceIsLoading = false,
                isContinueButtonLoading = false,
                isContinueButtonEnabled = true
            )
        }

        if (expirationDetailUpdatesAllowed) {
            _uiState.update {
                it.copy(
                    parkingPriceWithFee = currencyInstance.format(price)
                )
            }
        }

        setIsSelectedEndTimeValid(expirationDetailUpdatesAllowed)
    }

    /**
     * The extend type selects the extend or shorten title that setupHeaderTitleAndSubtitle shows
     * in extend mode.
     */
    override fun selectedEndTimePriorToDefaultEndTime() {
        _uiState.update {
            it.copy(
                parkingExtendType = ExtendType.Shorten
            )
        }

        setupHeaderTitleAndSubtitle(isDemoModeEnabled)
    }

    override fun selectedEndTimeAfterToDefaultEndTime() {
        _uiState.update {
            it.copy(
                parkingExtendType = ExtendType.Extend
            )
        }

        setupHeaderTitleAndSubtitle(isDemoModeEnabled)
    }

    /**
     * With exactly one vehicle no choice is needed; any other count, including 0 before the
     * observer reports, requires an explicit pick. Restart and extend never require it.
     */
    private fun isExplicitVehicleSelectionRequired(): Boolean {
        return when (_uiState.value.parkingMode) {
            ParkingMode.New -> {
                return if (numOfVehicles == 1)
                    false
                else !vehicleExplicitlySelected
            }
            ParkingMode.Restart -> false
            ParkingMode.Extend -> false
        }
    }

    override fun notifyMaxParkingDurationExceeded(handleableError: ParkingRequestError.definedError) {
        disableContinueButton()
    }

    override fun notifyInvalidEndTime(handleableError: ParkingRequestError.definedError) {
        disableContinueButton()
    }

    fun onSuggestedDurationClicked(suggestion: SuggestedParkingDuration) {
        handleSuggestedParkingDurationChanged(suggestion)
    }

    fun onDurationClicked() {
        _uiState.update {
            it.copy(
                isSelectEndDateBottomSheetVisible = true
            )
        }

        val event = AnalyticsTracker.Event.parking(ParkingSetEndTime)
        EventDispatcher.sendEvent(event)
    }

    fun onDismissSelectEndDateBottomSheet() {
        _uiState.update {
            it.copy(
                isSelectEndDateBottomSheetVisible = false
            )
        }
    }

    /**
     * The broadcast is sent before the start attempt, whichever path handleStartNowPress then
     * takes.
     */
    fun onContinueClicked(context: Context) {
        notifyParkingRichNotification(context)
        handleStartNowPress(context)
    }

    private fun disableStartButtonLoadingState() {
        _uiState.update {
            it.copy(
                isContinueButtonLoading = false,
                disableViews = false
            )
        }
    }

    private fun showStartButtonLoadingState() {
        _uiState.update {
            it.copy(
                isContinueButtonLoading = true,
                disableViews = true
            )
        }
    }

    /**
     * The screen first shows the new time with the price set to "..." and loading. The floor is
     * the later of minEndTime and now, or just now when minEndTime is null. Example: with
     * minEndTime at 12:00, a current time of 12:10 and a picked time of 12:05, the correction is
     * based on 12:10, not 12:00.
     */
    override fun didUpdateTimePicker(newEndTime: Date) {
        _uiState.update {
            it.copy(
                endTime = newEndTime,
                parkingPriceWithFee = "...",
                parkingPriceIsLoading = true,
                isContinueButtonLoading = true
            )
        }

        val maxCalendar = nd_2.b()
        val currentCalendar = nd_2.b()
        maxCalendar.time = minEndTime?.coerceAtLeast(currentCalendar.time) ?: currentCalendar.time

        // An end time before the earliest allowed time is moved five minutes past it
        var correctedEndDate = newEndTime
        if (newEndTime.before(maxCalendar.time)) {
            val minEndTimePlusFiveMinutes = nd_2.a(maxCalendar.time, 5 * 60)
            correctedEndDate = minEndTimePlusFiveMinutes
            // The corrected time is written in a separate coroutine after yield, so uiState first
            // carries the picked time and is then overwritten.
            viewModelScope.launch {
                yield()
                _uiState.update {
                    it.copy(
                        endTime = minEndTimePlusFiveMinutes
                    )
                }
            }
        }

        evaluateExpirationDetailUpdatesAllowed(correctedEndDate)

        // Only a known minimum lets the flow hear about the change; a time below it clears the
        // price instead of notifying.
        minEndTime?.let { min ->
            if (correctedEndDate < min) {
                invalidateExpiration(false)
            } else {
                endTimeChangedResponse?.notify(
                    EndTimeUpdate(
                        correctedEndDate
                    )
                )
            }
        }
    }

    /**
     * The hour and minute overwrite those fields of the calendar set to nd_2.d(date); every other
     * field keeps the value from that result.
     */
    fun onPickerDateChanged(date: Date, hour: Int, minute: Int) {
        Logger.instance.debug("[onPickerDateChanged] $date $hour $minute")

        val calendar = nd_2.b()
        calendar.time = nd_2.d(date)
        calendar[Calendar.HOUR_OF_DAY] = hour
        calendar[Calendar.MINUTE] = minute
        val updatedDate = calendar.time

        didUpdateTimePicker(updatedDate)
    }

    fun onParkingInfoClicked() {
        _uiState.update {
            it.copy(
                showParkingInfoBottomSheet = true
            )
        }
    }

    fun onDismissParkingInfoBottomSheet() {
        _uiState.update {
            it.copy(
                showParkingInfoBottomSheet = false
            )
        }
    }

    /**
     * A null time keeps the earlier free-until text. Hours and minutes are taken in the
     * Europe/Copenhagen zone, while setParkingPaymentStartTime reads them from the calendar
     * returned by nd_2.b.
     */
    private fun updateFreeUntilTime(freeUntilTime: Date?) {
        if (freeUntilTime == null) return

        val calendar =
            Calendar.getInstance(TimeZone.getTimeZone("Europe/Copenhagen"), Locale("da"))
        calendar.time = freeUntilTime

        _uiState.update {
            it.copy(
                freeUntilData = FreeUntilData.Time(
                    calendar[Calendar.HOUR_OF_DAY],
                    calendar[Calendar.MINUTE]
                )
            )
        }
    }

    /**
     * Stores the demo flag even when the area is not loaded yet, but changes the header only after
     * configureParkingArea has set parkingArea.
     */
    private fun setupHeaderTitleAndSubtitle(isDemoModeEnabled: Boolean) {
        this.isDemoModeEnabled = isDemoModeEnabled

        parkingArea?.let { parkingArea ->
            if (_uiState.value.parkingMode == ParkingMode.Extend) {
                val headerTitle = when (_uiState.value.parkingExtendType) {
                    ExtendType.Extend -> resourceProvider.getString(dk.ok.android.obrono.R.string.parking_extend_title)
                    ExtendType.Shorten -> resourceProvider.getString(dk.ok.android.obrono.R.string.parking_shorten_title)
                }

                daldaTraHeaderStateFlow.update {
                    it.copy(
                        title = headerTitle,
                        parkingLotsDistanceText = null
                    )
                }

                // Example: a session ending at 14:30 checked at 12:05 leaves 145 minutes, so
                // hoursLeft is 2 and minutesLeft is 145 % 60 = 25.
                extensionFlowOngoingSessionEndTime?.let { endTime ->
                    val now = Date()
                    val diff = (endTime.time - now.time).milliseconds

                    val hoursLeft = diff.toLong(DurationUnit.HOURS)
                    val minutesLeft = diff.toLong(DurationUnit.MINUTES) % 60
                    val remainingTimeText = AppContext.getContext().getString(
                        dk.ok.android.obrono.R.string.parking_extend_remaining_time,
                        RelativeDateFormatter.formatHoursMinutes(
                            AppContext.getContext(),
                            hoursLeft.toInt(),
                            minutesLeft.toInt()
                        )
                    )
                    daldaTraHeaderStateFlow.update {
                        it.copy(
                            subtitle = remainingTimeText
                        )
                    }
                }
            } else {
                // Outside extend mode the header shows the area name with the provider as
                // subtitle.
                daldaTraHeaderStateFlow.update {
                    it.copy(
                        title = parkingArea.name,
                        subtitle = parkingArea.providerName
                    )
                }
            }

            val resourceImagePlaceholder = if (isDemoModeEnabled) {
                R.drawable.demo_logo
            } else {
                R.drawable.kort_ikon_parkering_inner
            }

            daldaTraHeaderStateFlow.update {
                it.withLoadingIndicator(resourceImagePlaceholder)
            }
        }
    }

    private fun showLoading() {
        _uiState.update {
            it.copy(
                isLoading = true
            )
        }
    }

    private fun showContent() {
        _uiState.update {
            it.copy(
                isLoading = false
            )
        }
    }

    fun onSeeCameraParkingPricingInfoClicked(){
        _uiState.update {
            it.copy(
                cameraParkingPricingBottomSheetState = it.cameraParkingPricingBottomSheetState.copy(
                    isVisible = true
                )
            )
        }
    }

    fun onDismissCameraParkingPriceInfoBottomSheet(){
        _uiState.update {
            it.copy(
                cameraParkingPricingBottomSheetState = it.cameraParkingPricingBottomSheetState.copy(
                    isVisible = false
                )
            )
        }
    }

    /**
     * A successful result carries the price list. A ParkingRequestError keeps its message, and any
     * other error is logged and shown as "Unknown error". Either way the camera pricing sheet
     * state gets the result.
     */
    private fun loadCameraParkingPricingList(parkingAreaId: String){
        viewModelScope.launch {
            val pricingResult = when (val result = pageComponent.cameraParkingPricing(parkingAreaId)){
                is Result.Success -> CameraParkingPricingResult.Success(result.value)

                is Result.Error -> {
                    val exception = result.error
                    Logger.instance.error(exception)

                    when (exception) {
                        is ParkingRequestError -> CameraParkingPricingResult.Error(exception.errorMessage)
                        else -> CameraParkingPricingResult.Error("Unknown error")
                    }
                }
            }

            _uiState.update {
                it.copy(
                    cameraParkingPricingBottomSheetState = it.cameraParkingPricingBottomSheetState.copy(
                        cameraParkingPricingResult = pricingResult
                    )
                )
            }
        }
    }

    /**
     * The start flag is read before launching because the sheet dismissal inside the action resets
     * it.
     */
    fun onVehicleSelectionAction(context: Context, action: VehicleSelectionAction) {
        val startNowPressed = startParkingAfterVehicleSelection
        viewModelScope.launch {
            onVehicleSelectionAction(
                action = action,
                startParkingAfterVehicleSelection = startNowPressed,
                context = context
            )
        }
    }

    /**
     * Clearing the flag here means a vehicle picked after a plain vehicle tap does not start
     * parking.
     */
    fun onDismissSelectVehicleBottomSheet() {
        startParkingAfterVehicleSelection = false

        _uiState.update {
            it.copy(
                selectVehicleState = it.selectVehicleState.dismissed()
            )
        }
    }

    companion object {
        /** The header's tap on resume (OnboardingActionDispatcher kind 1): the location sheet opens. */
        @JvmStatic
        fun productSelectionAction(viewModel: ParkingProductSelectionViewModel) {
            viewModel._uiState.update { state ->
                state.copy(
                    parkingLocationBottomSheetState = state.parkingLocationBottomSheetState.copy(
                        isVisible = true
                    )
                )
            }
        }

        /** The restriction dialog's accept button (PinDialogAction kind 4). */
        @JvmStatic
        fun handleTimeslotRestrictionConfirm(
            dialog: MessageDialogPresenter,
            timeslotRestriction: ParkingPrice.TimeslotRestriction,
            viewModel: ParkingProductSelectionViewModel
        ) {
            dialog.dismiss()

            // An active restriction cancels the whole selection through the end-time promise;
            // otherwise the flow gets a new end time before the restriction's start.
            if (timeslotRestriction.isCurrentlyActive) {
                viewModel.returnOnEndTimePromise(EndTimePromiseResult.Cancelled)
            } else {
                // Ends the parking one second before the restricted timeslot begins
                val updatedEndDate = nd_2.a(timeslotRestriction.startTime, -1)
                viewModel.endTimeChangedResponse?.notify(EndTimeUpdate(updatedEndDate))
            }
        }

        /** The vehicle-count observer's callback: keeps the latest count. */
        @JvmStatic
        fun setNumOfVehicles(viewModel: ParkingProductSelectionViewModel, count: Int) {
            viewModel.numOfVehicles = count
        }
    }
}
