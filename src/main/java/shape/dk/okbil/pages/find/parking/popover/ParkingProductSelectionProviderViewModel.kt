/*
 * Backs the parking setup sheet used to start, restart or extend a parking session, exposing every
 * label, price and enabled flag as observable fields for data binding. The surrounding flow drives
 * it through the navigation-step interfaces. One of the two initiating overloads sets the mode and
 * loads the area; setMinEndTime, product, setPrice and updatedEndTimeDetails then push data in.
 * The flow listens on promises handed back by observeEndTimeChange, observeVehicle, vehicle and
 * selectedPaymentId. Time picker changes notify the end-time promise until the start button
 * resolves it, or a back press, drag collapse or active timeslot restriction rejects it as
 * cancelled. The payment method and vehicle are either observed from the page component and
 * changeable, or locked to the extended session's own; missing ones are requested through popovers
 * before parking starts.
 */
package shape.dk.okbil.pages.find.parking.popover

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.addvehicle.VehicleSelectionCardItem
import app.action.EventDispatcher
import animation.ViewIdsProvider
import app.bindings.AppContext
import app.bindingadapters.withLoadingIndicator
import app.chargers.setStringField
import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import com.google.android.gms.internal.mlkit_vision_barcode.q1_2
import app.common.ObserverKey
import app.common.RelativeDateFormatter.formatHoursMinutes
import app.common.RelativeDateFormatter.formatRelativeDay
import dialogs.CardItemState
import dialogs.DaldaTraItem
import dialogs.DialogButton
import dialogs.DialogState
import dialogs.DragToCollapsedState
import dialogs.MessageDialogViewModel
import dialogs.PaymentMethodItem
import dialogs.PermissionRequestBinding
import dialogs.VehicleItem
import app.logging2.Logger2
import paymentmethod.OnClosedCallback
import app.coroutines.PaymentMethodPopover2
import app.popover.DaldaTraHeaderState
import app.dialogs.MessageDialogPresenter
import products.ActiveState
import products.IdleState
import products.NoVehicleState
import products.SelectedPaymentMethod
import products.SelectedVehicleState
import app.services.AppServices
import app.parking.ui.ParkingTimePicker
import app.ui.common.BaseActivity2
import dk.brarono.common.ui.layouts.dialogs.CloseMode
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.payment.PreferredPaymentMethod
import dk.brarono.okbilistkit.components.models.payment.PreferredPaymentMethodStatus
import dk.brarono.okbilistkit.components.models.payment.SelectedPaymentMethodProviderNavigationStepInterface
import dk.brarono.okbilistkit.components.models.station.wash.select_program.VehicleInfo
import dk.brarono.okbilistkit.components.models.transaction.flow.SelectedPaymentMethodError
import dk.brarono.okbilistkit.components.pages.find.parking.ParkingMobilePayDialogCache
import dk.brarono.okbilistkit.components.pages.find.parking.ParkingProductSelectionPageComponentInterface
import dk.brarono.okbilistkit.components.pages.find.station.popover.VehicleSelectionSetupData
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.okdevicekit.entities.PaymentMethodType
import dk.brarono.okdevicekit.entities.Vehicle
import dk.brarono.okdevicekit.entities.brandModelName
import dk.brarono.parkingkit.entities.ParkingPrice
import dk.brarono.parkingkit.entities.ParkingRequestError
import dk.brarono.parkingkit.entities.SuggestedParkingDuration
import dk.brarono.parkingkit.entities.seconds
import dk.brarono.parkingkit.entities.VehicleLocationPoint
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.parkingExtend
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.parkingSetup
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.restartParkingSetup
import torsaria.UIComponents.ParkingExtendProductSelectionProviderNavigationStepInterface
import torsaria.UIComponents.ParkingProductEndTimeValidationProviderNavigationStepInterface
import torsaria.UIComponents.ParkingProductSelectionProviderNavigationStepInterface
import torsaria.UIComponents.VehicleProviderNavigationStepInterface
import torsaria.definitions.ProductType
import torsaria.flowcomponents.ParkingProduct
import torsaria.flowcomponents.VehicleProviderError
import torsaria.flowcomponents.parking.product_selection.EndTimeUpdate
import torsaria.flowcomponents.parking.product_selection.ParkingProductSelectionProviderError
import torsaria.flowcomponents.parking.product_selection.StartParkingPressed
import torsaria.flowcomponents.parking.product_selection.end_time_validation.ParkingProductEndTimeValidationDetails
import torsaria.flowcomponents.parking.product_selection.initial_product.ParkingProductInitialProduct
import torsaria.parking.getPopupTitle
import torsaria.parking.getPopupMessage
import torsaria.parking.getPopupCancelAction
import torsaria.parking.getPopupAcceptAction
import shape.dk.okbil.extendparkingnotification.ParkingNotificationIntentBroadcast
import shape.dk.okbil.library.OKDaldaTraCreator
import shape.dk.okbil.pages.AnyNavigationViewModel
import shape.dk.okbil.pages.find.parking.popover.mobilepay_note.ParkingMobilePayNoticeDialog
import java.text.NumberFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The constructor flag decides between the restart and new-parking flows in the first initiating
 * overload and in the button labels. The class implements several step interfaces so that one
 * object answers for the product, vehicle, payment method and end-time validation steps.
 */
class ParkingProductSelectionProviderViewModel(
        private val isRestartingParking: Boolean,
        private val pageComponent: ParkingProductSelectionPageComponentInterface,
) : ViewModel(), DaldaTraItem,
        ParkingProductSelectionProviderNavigationStepInterface,
        ParkingExtendProductSelectionProviderNavigationStepInterface,
        VehicleProviderNavigationStepInterface,
        SelectedPaymentMethodProviderNavigationStepInterface,
        PickerTimeChangeInterface,
        ParkingProductEndTimeValidationProviderNavigationStepInterface {

    override fun closeMode(): CloseMode = CloseMode.CLOSE

    /**
     * The mode selects the tracked screen, the source of suggested durations, whether the vehicle
     * may be changed and whether an explicit vehicle pick is required.
     */
    sealed class Mode {
        data object NewParking : Mode()
        data object ExtendParking : Mode()
        data object RestartParking : Mode()
    }

    /**
     * Each state lists the view ids shown for it, so viewState switches between the loading view
     * and the content view.
     */
    sealed class State(vararg viewId: Int) : ViewIdsProvider {
        override val viewIds: IntArray = viewId

        object LOADING : State(dk.ok.android.obrono.R.id.parking_loading)
        object CONTENT : State(dk.ok.android.obrono.R.id.parking_content)
    }

    override val navigationIdentifier: PermissionRequestBinding = PermissionRequestBinding

    /**
     * Unset at construction. init and commonInitiating set it to LOADING, and observeEndTimeChange
     * switches it to CONTENT once the flow starts listening for end times.
     */
    val viewState = ObservableField<State>()
    override fun isCardItemIntermediate(): Boolean = false

    /**
     * Every later change goes through update with copy or withLoadingIndicator, so fields set
     * earlier, such as title, subtitle and separator, are kept.
     */
    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState> = MutableStateFlow(
            DaldaTraHeaderState(
                    closeIconRes = R.drawable.logo_station_information_close_view,
                    showDragIndicator = true,
                    isCloseIconVisible = true,
                    isDismissable = true,
            )
    )

    /**
     * Created anew by commonInitiating and handed out by observeEndTimeChange. It is notified with
     * each picker time at or after minEndTime, resolved once with StartParkingPressed, and set to
     * null at that point so later updates and back presses no longer reach it.
     */
    private var endTimeChangedResponse: Promise<StartParkingPressed, ParkingProductSelectionProviderError, EndTimeUpdate>? = null
    private var parkingArea: ParkingAreaProtocol? = null
    private var preferredPaymentMethod: PaymentMethod? = null
    private var preferredVehicle: Vehicle? = null
    /**
     * The setter runs didReloadSuggestedParkingDurations on every assignment, so each list
     * delivered by configureSuggestedEndTimesWith immediately refreshes the suggestion row.
     */
    private var suggestedParkingDurations: List<SuggestedParkingDuration>? = null
        set(value) {
            field = value
            didReloadSuggestedParkingDurations()
        }
    /**
     * The setter reacts to every assignment, including a repeat of the same duration, by moving
     * the time picker through handleSuggestedParkingDurationChanged.
     */
    private var selectedSuggestedParkingDuration: SuggestedParkingDuration? = null
        set(value) {
            field = value
            didChangeSelectedSuggestedParkingDuration()
        }
    /**
     * Assigned on every selectedPaymentId call, so reading it before the first call throws.
     */
    private lateinit var selectedPaymentIdPromise: Promise<String, SelectedPaymentMethodError, Any?>
    /**
     * Stays null until observeVehicle is called; until then, vehicle changes made in the popover
     * are not reported to the flow.
     */
    private var vehicleNotifyingResponse: Promise<Any, VehicleProviderError, Any>? = null

    private var mode: Mode = Mode.NewParking

    private var isDemoModeEnabled: Boolean = false
    private var numOfVehicles: Int = 0
    private var allowsChangingPaymentMethod: Boolean = false
    private var allowsChangingVehicle: Boolean = false
    /**
     * Set true on any pick in the vehicle popover. In a new parking with a vehicle count other
     * than one, the start button keeps asking for a vehicle until this is true.
     */
    private var vehicleExplicitlySelected: Boolean = false

    private var selectedProduct: ParkingProduct? = null
    /**
     * Captured from the first product only; later product calls leave it unchanged.
     */
    private var originalEndTime: Date? = null

    val paymentAndVehicleViewModel = PaymentAndVehicleViewModel()
    /**
     * Constructed with this view model, which implements PickerTimeChangeInterface.
     */
    val timePickerViewModel: ParkingTimePicker? = ParkingTimePicker(this)

    /**
     * A tapped suggestion is routed through the companion function, which assigns
     * selectedSuggestedParkingDuration and so triggers its setter.
     */
    val selectionEndTimeSuggestionContainerViewModel = ParkingProductSelectionEndTimeSuggestionContainerViewModel {
        onSuggestedParkingDuration(this@ParkingProductSelectionProviderViewModel, it)
    }

    // region View model values

    val expirationTimeText: ObservableField<String> = ObservableField()
    val expirationDateText: ObservableField<String> = ObservableField()

    val freeUntilTimeViewEnabled: ObservableBoolean = ObservableBoolean()
    val freeUntilTimeLabel: ObservableField<String> = ObservableField()
    val freeUntilText = ObservableField<String>()

    val parkingPrice: ObservableField<String> = ObservableField()
    val parkingFee: ObservableField<String> = ObservableField()
    val parkingPriceIsLoading: ObservableBoolean = ObservableBoolean()

    val startParkingButtonIsLoading: ObservableBoolean = ObservableBoolean(false)

    val startParkingButtonLabel: ObservableField<String> = ObservableField()
    val isStartButtonEnabled = ObservableBoolean()
    val dimmableContentAlpha = ObservableFloat(1.0f)

    /**
     * Checked in startParkingPressed to decide whether the MobilePay notice appears before parking
     * starts.
     */
    private val mobilePayDialogCache = ParkingMobilePayDialogCache()

    /**
     * Set only by the extension overload. While it is set, suggested durations are added to the
     * session's current end time instead of to minEndTime.
     */
    private var extensionFlowOngoingSessionEndTime: Date? = null

    // endregion View model values

    // for NewParking && RestartParking flow
    override fun initiating(
            parkingAreaId: String,
            initialProduct: ParkingProductInitialProduct,
            isDemoModeEnabled: Boolean,
            vehicleLocation: VehicleLocationPoint?,
            marketedPrice: Double?,
    ) {
        // Sets loading and the start or restart button label; the extension overload skips this
        // and sets its own extend label.
        init()
        this.isDemoModeEnabled = isDemoModeEnabled

        // Must be set before trackScreenVisit, which reports a screen chosen by mode.
        mode = if (isRestartingParking) Mode.RestartParking else Mode.NewParking

        trackScreenVisit()
        commonInitiating(parkingAreaId, isDemoModeEnabled)

        // Only the new and restart flows subscribe to preferred payment method, vehicle and
        // vehicle count; the extension flow locks both instead.
        allowsChangingPaymentMethodAndVehicle()
    }

    // for ExtendParking flow
    override fun initiating(
            parkingAreaId: String,
            startTime: Date,
            endTime: Date,
            paymentMethodToken: String,
            vehicleId: String,
            isDemoModeEnabled: Boolean,
            vehicleLocation: VehicleLocationPoint?,
    ) {
        // Shows the demo or parking logo with a loading indicator right away. setupHeaderTitle
        // repeats the same logo choice once the area has loaded.
        if (isDemoModeEnabled) {
            daldaTraHeaderStateFlow.update { it.withLoadingIndicator(R.drawable.demo_logo) }
        } else {
            daldaTraHeaderStateFlow.update {
                it.withLoadingIndicator(R.drawable.kort_ikon_parkering_inner)
            }
        }
        this.mode = Mode.ExtendParking

        // The drag indicator is hidden only when extending.
        daldaTraHeaderStateFlow.update { headerState -> headerState.copy(showDragIndicator = false) }

        // Kept so that suggestion taps offset from when the running session ends rather than from
        // minEndTime.
        extensionFlowOngoingSessionEndTime = endTime

        trackScreenVisit()

        setStringField(R.string.PARKING_PRODUCT_SELECTION_EXTEND_ACTION_BUTTON_TITLE, startParkingButtonLabel)

        // Replaces the end-time promise and starts loading the area before the payment method and
        // vehicle are locked.
        commonInitiating(parkingAreaId, isDemoModeEnabled)
        lockPaymentMethodAndVehicleTo(paymentMethodToken, vehicleId)
    }

    /**
     * Helper functions
     */

    // region Helper Functions

    private fun init() {
        showLoading()
        if (isRestartingParking) {
            setStringField(R.string.parking_process_restart_button_title, startParkingButtonLabel)
        } else {
            setStringField(R.string.PARKING_PRODUCT_SELECTION_START_ACTION_BUTTON_TITLE, startParkingButtonLabel)
        }
    }

    private fun showLoading() {
        viewState.set(State.LOADING)
    }

    private fun showContent() {
        viewState.set(State.CONTENT)
    }

    private fun trackScreenVisit() {
        when (mode) {
            Mode.NewParking -> EventDispatcher.showScreen(parkingSetup)
            Mode.RestartParking -> EventDispatcher.showScreen(restartParkingSetup)
            Mode.ExtendParking -> EventDispatcher.showScreen(parkingExtend)
        }
    }

    /**
     * Resets the flow for a fresh start. Any end-time promise handed out earlier is replaced and
     * will no longer be notified; the picker's hour and minute columns are shown, enabled and
     * cleared, and then the parking area is requested.
     */
    private fun commonInitiating(parkingAreaId: String, isDemoModeEnabled: Boolean) {
        endTimeChangedResponse = Promise()
        showLoading()

        timePickerViewModel?.let {
            it.hourColumn.apply {
                visible.set(true)
                enabled.set(true)
                text.set("")
            }
            it.minuteColumn.apply {
                visible.set(true)
                enabled.set(true)
                text.set("")
            }
            it.enabled.set(true)
        }

        configureParkingArea(parkingAreaId, isDemoModeEnabled)
    }

    /**
     * The payment method is always changeable here, but the vehicle only in NewParking, so a
     * restarted parking keeps its vehicle read-only in the view. Observers are registered under
     * the fixed keys so that lockPaymentMethodAndVehicleTo can remove them.
     */
    private fun allowsChangingPaymentMethodAndVehicle() {
        allowsChangingPaymentMethod = true
        allowsChangingVehicle = mode == Mode.NewParking

        // Each status goes through onPreferredPaymentMethodStatus, which may turn it into no
        // payment method at all.
        pageComponent.observePreferredPaymentMethod(preferredPaymentMethodObserverKey)
                .onMainNotification { preferredStatus: PreferredPaymentMethodStatus ->
                    onPreferredPaymentMethodStatus(this@ParkingProductSelectionProviderViewModel, preferredStatus)
                }

        // A one-off lookup, unlike the two observers; each result refreshes the payment and
        // vehicle view.
        pageComponent.preferredVehicle()
                .onMainValue {
                    preferredVehicle = it
                    didReloadPreferredVehicle()
                }

        // The count feeds isExplicitVehicleSelectionRequired; exactly one vehicle removes the need
        // for an explicit pick.
        pageComponent.observeNumberOfVehicles(preferredVehicleObserverKey)
                .onMainNotification { numOfVehicles: Int ->
                    onNumberSelected(this@ParkingProductSelectionProviderViewModel, numOfVehicles)
                }
    }

    /**
     * Identify this view model's subscriptions, so the stop calls remove exactly the observers
     * added in allowsChangingPaymentMethodAndVehicle.
     */
    private val preferredPaymentMethodObserverKey = ObserverKey()
    private val preferredVehicleObserverKey = ObserverKey()

    /**
     * Used by the extension flow. It first disables changing and renders whatever is currently
     * held, then stops the observers and looks up the session's payment method by token and its
     * vehicle by id. Each lookup result or error refreshes the view again, so an unknown token or
     * id shows the empty state for that slot.
     */
    private fun lockPaymentMethodAndVehicleTo(paymentMethodToken: String, vehicleRegistrationNumber: String) {
        Logger2.AutoStartLogger.info("[lockPaymentMethodAndVehicleTo] paymentMethodToken")

        allowsChangingPaymentMethod = false
        allowsChangingVehicle = false

        // These two refreshes render the locked states at once, before either lookup answers.
        this.didChangePreferredPaymentMethod()

        didReloadPreferredVehicle()

        pageComponent.stopObservingPreferredPaymentMethod(preferredPaymentMethodObserverKey)
        pageComponent.stopObservingNumberOfVehicles(preferredVehicleObserverKey)

        pageComponent.paymentMethodWith(paymentMethodToken).onMainValue { registeredPaymentMethod ->
            Logger2.AutoStartLogger.info("[lockPaymentMethodAndVehicleTo] [paymentMethodWith] preferredPaymentMethod")
            preferredPaymentMethod = registeredPaymentMethod
            this.didChangePreferredPaymentMethod()
        }.onMainError {
            preferredPaymentMethod = null
            this.didChangePreferredPaymentMethod()
        }

        pageComponent.vehicleWith(vehicleRegistrationNumber)
                .onMainValue { vehicle ->
                    preferredVehicle = vehicle
                    // The header subtitle becomes "brand model - registration" when a brand model
                    // name exists, for example "X Y - AB123", and otherwise just the registration
                    // number.
                    vehicle.brandModelName
                            ?.let { brandModelName ->
                                daldaTraHeaderStateFlow.update {
                                    it.copy(subtitle = "$brandModelName - ${vehicle.registrationNumber}")
                                }
                            }
                            ?: run {
                                daldaTraHeaderStateFlow.update {
                                    it.copy(subtitle = vehicle.registrationNumber)
                                }
                            }

                    this.didReloadPreferredVehicle()
                }
                .onMainError {
                    preferredVehicle = null
                    this.didFailToFindVehicleForExtension()
                }
    }

    /**
     * The area arrives asynchronously; only after it is stored can setupHeaderTitle fill in the
     * header.
     */
    private fun configureParkingArea(parkingAreaId: String, isDemoModeEnabled: Boolean) {
        pageComponent.parkingAreaWithId(parkingAreaId)
                .onMainValue { parkingArea ->
                    this.parkingArea = parkingArea
                    this.didUpdateParkingArea(isDemoModeEnabled)
                }
    }

    /**
     * Does nothing until parkingArea has loaded. onCardItemResume calls it too, so a resumed sheet
     * rebuilds its title, provider subtitle and logo from the stored area and demo flag.
     */
    private fun setupHeaderTitle(isDemoModeEnabled: Boolean) {
        this.isDemoModeEnabled = isDemoModeEnabled
        this.parkingArea?.let { parkingArea ->
            val logoRes = if (isDemoModeEnabled) R.drawable.demo_logo else R.drawable.kort_ikon_parkering_inner

            daldaTraHeaderStateFlow.update {
                it.copy(
                        title = parkingArea.name,
                        subtitle = parkingArea.providerName,
                    )
                    .withLoadingIndicator(logoRes)
            }
        }
    }

    /**
     * The extension flow asks for extension durations and the other flows for start durations.
     * Each result is copied into a new ArrayList and assigned, which triggers the suggestion row
     * refresh.
     */
    private fun configureSuggestedEndTimesWith(minEndDurationMinutes: Int) {
        if (mode == Mode.ExtendParking) {
            pageComponent.suggestedParkingExtendDurations(minEndDurationMinutes)
                    .onMainValue { durations ->
                        this.suggestedParkingDurations = ArrayList(durations)
                    }
        } else {
            pageComponent.suggestedParkingDurations(minEndDurationMinutes)
                    .onMainValue { durations ->
                        this.suggestedParkingDurations = ArrayList(durations)
                    }
        }
    }

    /**
     * A vehicle counts as missing when none is held or when an explicit pick is still required.
     * For example, a new parking with 2 vehicles, a held vehicle that was never picked and a
     * payment method gives paymentSet; after a pick it gives paymentAndVehicleSet. No payment
     * method with one held vehicle gives vehicleSet.
     */
    private fun determinePreferredPaymentAndVehicleStatus(): PreferredPaymentAndVehicleStatus {
        // Not valid:
        // Payment: null
        // Vehicle: null, More than one vehicle
        if (preferredPaymentMethod == null && (preferredVehicle == null || isExplicitVehicleSelectionRequired())) {
            return PreferredPaymentAndVehicleStatus.paymentAndVehicleMissing
        }

        // Not valid:
        // Payment: Set
        // Vehicle: null, More than one vehicle
        if (preferredPaymentMethod != null && (preferredVehicle == null || isExplicitVehicleSelectionRequired())) {
            return PreferredPaymentAndVehicleStatus.paymentSet
        }

        // Not valid:
        // Payment: Null
        // Vehicle: Set, One vehicle
        if (preferredPaymentMethod == null && preferredVehicle != null && !isExplicitVehicleSelectionRequired()) {
            return PreferredPaymentAndVehicleStatus.vehicleSet
        }

        return PreferredPaymentAndVehicleStatus.paymentAndVehicleSet
    }

    /**
     * Only NewParking can require a pick. A count of 1 never requires one; a count of 0 or 3
     * requires one until the user has picked. Restart and extension always return false.
     */
    private fun isExplicitVehicleSelectionRequired(): Boolean {
        return mode == Mode.NewParking && if (numOfVehicles == 1) {
            false
        } else {
            !vehicleExplicitlySelected
        }
    }

    // region action

    private fun didFailToFindVehicleForExtension() {
        reloadPaymentAndVehicleView()
    }

    /**
     * Opens the payment method popover over the current activity. When it closes, completion runs
     * only if a preferred payment method is held at that moment, so closing without one does not
     * resume the start sequence. reloadPaymentAndVehicleView passes null, so a tap on the payment
     * row continues nothing.
     */
    private fun didPressPaymentMethodButton(completion: (() -> Unit)? = {}) {
        val identifier = PaymentMethodItem
        val paymentMethodPopover = AnyNavigationViewModel(identifier)
        paymentMethodPopover.wrapHeight.set(true)

        val daldaTra = PaymentMethodPopover2(
                initialPaymentMethod = this.preferredPaymentMethod,
                onClosedCallback = object : OnClosedCallback {
                    override fun onClosed() {
                        if (preferredPaymentMethod != null) {
                            completion?.invoke()
                        }
                    }
                },
                productType = ProductType.parking
        )

        // Requires a live current activity that is a BaseActivity2; otherwise the forced cast
        // throws.
        val baseActivity = AppContext.currentActivity.get()!! as BaseActivity2
        OKDaldaTraCreator(baseActivity)
                .createDaldaTra(paymentMethodPopover)
                .showPopover(daldaTra, true)
    }

    /**
     * Opens the vehicle popover with the current vehicle preselected. Any selection marks the
     * vehicle as explicitly chosen, but only a Full VehicleInfo replaces the preferred vehicle.
     * Completion runs after any selection.
     */
    private fun didPressVehicleButton(
            verificationRequested: Boolean,
            suppressVehicleChangedNotification: Boolean,
            completion: (() -> Unit)? = null
    ) {
        val identifier = VehicleItem
        val vehiclePopover = AnyNavigationViewModel(identifier)
        vehiclePopover.wrapHeight.set(true)

        val setupData = VehicleSelectionSetupData.Standard(
                selectedVehicle = preferredVehicle
        )

        val daldaTra = VehicleSelectionCardItem(
                onSelected = { selectedVehicle: VehicleInfo ->
                    vehicleExplicitlySelected = true
                    if (selectedVehicle is VehicleInfo.Full) {
                        setPreferredVehicle(selectedVehicle.vehicle, suppressVehicleChangedNotification)
                    }
                    completion?.invoke()
                },
                viewHeight = vehiclePopover.viewHeight,
                isStandalone = verificationRequested,
                setupData = setupData
        )

        val baseActivity = AppContext.currentActivity.get()!! as BaseActivity2
        OKDaldaTraCreator(baseActivity)
                .createDaldaTra(vehiclePopover)
                .showPopover(daldaTra, true)
    }

    // endregion

    // region did

    private fun didReloadSuggestedParkingDurations() {
        val suggestedParkingDurations = suggestedParkingDurations
        if (suggestedParkingDurations != null && suggestedParkingDurations.size <= 0) {
            selectionEndTimeSuggestionContainerViewModel.isHidden().set(true)
        } else {
            selectionEndTimeSuggestionContainerViewModel.isHidden().set(false)
            selectionEndTimeSuggestionContainerViewModel.reloadData(suggestedParkingDurations)
        }
    }

    private fun didChangeSelectedSuggestedParkingDuration() {
        handleSuggestedParkingDurationChanged()
    }

    /**
     * The new picker time is computed from the ongoing session end when extending, and otherwise
     * from minEndTime, with the duration's seconds truncated to Int. A tap is ignored when neither
     * is known yet, or when the field was cleared.
     */
    private fun handleSuggestedParkingDurationChanged() {
        val selectedSuggestedParkingDuration = selectedSuggestedParkingDuration ?: return

        val newTime = extensionFlowOngoingSessionEndTime?.let { endTime ->
            nd_2.a(endTime, selectedSuggestedParkingDuration.seconds().toInt())
        } ?: run {
            val minEndTime = minEndTime
                    ?: return
            nd_2.a(minEndTime, selectedSuggestedParkingDuration.seconds().toInt())
        }

        timePickerViewModel?.pickerTime = newTime
    }

    private fun didChangePreferredPaymentMethod() {
        reloadPaymentAndVehicleView()
    }

    private fun didReloadPreferredVehicle() {
        reloadPaymentAndVehicleView()
    }

    private fun didUpdateParkingArea(isDemoModeEnabled: Boolean) {
        setupHeaderTitle(isDemoModeEnabled)
    }

    /**
     * Wraps the id in the flow's Vehicle type. It does nothing until observeVehicle has stored a
     * promise.
     */
    private fun didChangePreferredVehicle(vehicleId: String) {
        vehicleNotifyingResponse?.notify(torsaria.flowcomponents.Vehicle(vehicleId))
    }

    // endregion

    override fun setMinEndTime(minEndTime: Date, minEndDurationMinutes: Int) {
        configureSuggestedEndTimesWith(minEndDurationMinutes)
        this.minEndTime = minEndTime
    }

    /**
     * Stays null until setMinEndTime. While it is null, picker changes blank the price and are
     * never sent to the flow, and suggestion taps outside the extension flow are ignored.
     */
    private var minEndTime: Date? = null
    /**
     * Allows price display only for an end strictly after minEndTime: an end equal to it gives
     * false. While minEndTime is null, the previous flag is kept.
     */
    private fun evaluateExpirationDetailUpdatesAllowed(newDate: Date) {
        expirationDetailUpdatesAllowed = minEndTime?.let {
            newDate.compareTo(it) > 0
        } ?: return
    }

    /**
     * Puts "..." placeholders in the expiration and price fields and disables start, so an invalid
     * end time shows no stale figures.
     */
    private fun invalidateExpiration() {
        expirationTimeText.set("...")
        expirationDateText.set("...")
        parkingPrice.set("...")
        parkingFee.set("...")
        isStartButtonEnabled.set(false)
    }

    /**
     * Starts true so that prices can be shown before any end time has been evaluated.
     */
    private var expirationDetailUpdatesAllowed = true

    /**
     * Every picker change blanks the price and fee and disables start until setPrice answers.
     * Example with minEndTime at 12:00: 11:50 is invalidated and not sent; 12:00 is sent but its
     * price stays hidden; 12:15 is sent and priced.
     */
    override fun didUpdateTimePicker(newEndTime: Date) {
        parkingPriceIsLoading.set(true)
        parkingPrice.set("...")
        parkingFee.set("...")
        isStartButtonEnabled.set(false)

        evaluateExpirationDetailUpdatesAllowed(newEndTime)

        val minEndTime = minEndTime ?: return
        if (newEndTime < minEndTime) {
            invalidateExpiration()
            return
        }

        endTimeChangedResponse?.notify(EndTimeUpdate(newEndTime))
    }

    /**
     * A held payment method is shown with its changeability flag; with none, the view shows
     * ActiveState when changing is allowed and IdleState when it is not. The vehicle is shown as
     * selected with its changeability flag, or as NoVehicleState. Both tap handlers are reassigned
     * on every reload.
     */
    private fun reloadPaymentAndVehicleView() {
        val paymentMethodState = preferredPaymentMethod
                ?.let { SelectedPaymentMethod(it, allowsChangingPaymentMethod) }
                ?: if (allowsChangingPaymentMethod) ActiveState.instance else IdleState.instance
        paymentAndVehicleViewModel.setPaymentMethodState(paymentMethodState)
        paymentAndVehicleViewModel.didTapPaymentMethod = {
            didPressPaymentMethodButton(null)
        }

        val vehicleState = preferredVehicle
                ?.let { SelectedVehicleState(it, allowsChangingVehicle, false, null) }
                ?: NoVehicleState
        paymentAndVehicleViewModel.setVehicleState(vehicleState)
        paymentAndVehicleViewModel.didTapVehicle = {
            didPressVehicleButton(verificationRequested = false, suppressVehicleChangedNotification = false)
        }
    }

    /**
     * Undoes showStartButtonLoadingState: full opacity, enabled picker and enabled payment and
     * vehicle view. The flow reaches it through resetProductSelection.
     */
    private fun disableStartButtonLoadingState() {
        dimmableContentAlpha.set(1.0f)
        startParkingButtonIsLoading.set(false)
        timePickerViewModel?.let {
            it.enabled.set(true)
        }
        paymentAndVehicleViewModel.isViewEnabled.set(true)
    }

    /**
     * Returns an already settled promise: the held vehicle's id, or vehicleNotSelected when no
     * vehicle is held.
     */
    override fun vehicle(): Promise<Any, VehicleProviderError, Any> {
        return Promise<Any, VehicleProviderError, Any>().also {
            preferredVehicle?.let { vehicle ->
                it.returnValue(torsaria.flowcomponents.Vehicle(vehicle.id))
            } ?: run {
                it.returnError(VehicleProviderError.vehicleNotSelected)
            }
        }
    }

    /**
     * Resolves at once with the held payment method's id. With none, it opens the payment popover
     * and returns a promise that nothing in this class resolves.
     */
    override fun selectedPaymentId(productType: ProductType): Promise<String, SelectedPaymentMethodError, Any?> {
        selectedPaymentIdPromise = Promise<String, SelectedPaymentMethodError, Any?>().also {
            (preferredPaymentMethod)?.let { paymentMethod ->
                it.returnValue(paymentMethod.id)
            } ?: run {
                didPressPaymentMethodButton()
            }
        }

        return selectedPaymentIdPromise
    }

    /**
     * Also reveals the content view. Requires commonInitiating to have created the promise and
     * startParking not to have cleared it; otherwise the forced unwrap throws.
     */
    override fun observeEndTimeChange(): Promise<StartParkingPressed, ParkingProductSelectionProviderError, EndTimeUpdate> {
        showContent()
        return endTimeChangedResponse!!
    }

    /**
     * Each call replaces the stored promise, so only the latest caller receives vehicle changes.
     */
    override fun observeVehicle(): Promise<Any, VehicleProviderError, Any> = Promise<Any, VehicleProviderError, Any>().also {
        vehicleNotifyingResponse = it
    }

    // endregion Helper Functions

    override fun setSelectedEndTime(endTime: Date) {
        Logger2.AutoStartLogger.debug("[setSelectedEndTime] $endTime")

        timePickerViewModel?.pickerTime = endTime
    }

    /**
     * The date text is the relative prefix plus a relative day when formatRelativeDay yields one,
     * and otherwise the "expires on" prefix plus the end date in "d. MMM" form. The time text is
     * built from the duration's hours and minutes, not from the clock time.
     */
    private fun setupEndTimeContent(endTimeDetails: ParkingProductEndTimeValidationDetails) {
        val relativeDate: String? = formatRelativeDay(AppContext.appContext(), endTimeDetails.endDate)
        val formattedDate: String = if (relativeDate == null) {
            AppContext.appContext().getString(dk.ok.android.obrono.R.string.expires_on_prefix) +
                    nd_2.s(endTimeDetails.endDate, "d. MMM")
        } else {
            AppContext.appContext().getString(dk.ok.android.obrono.R.string.expires_prefix) + relativeDate
        }
        val formattedTime: String = formatHoursMinutes(
                AppContext.appContext(),
                endTimeDetails.durationHours,
                endTimeDetails.durationMinutes,
        )

        expirationTimeText.set(formattedTime)
        expirationDateText.set(formattedDate)
    }

    /**
     * Order matters: the free-until label and the expiration texts are updated first, and then
     * validity may overwrite them with placeholders.
     */
    override fun updatedEndTimeDetails(endTimeDetails: ParkingProductEndTimeValidationDetails) {
        Logger2.AutoStartLogger.info("[updatedEndTimeDetails] $endTimeDetails")

        updateFreeUntilTime(endTimeDetails.freeUntilTime)

        setupEndTimeContent(endTimeDetails)

        setIsSelectedEndTimeValid(endTimeDetails.isSelectedEndTimeValid)
    }

    /**
     * True only when a held payment method has the mobilePay type; false when none is held.
     */
    val isMobilePaySelected: Boolean
        get() = preferredPaymentMethod?.type == PaymentMethodType.mobilePay

    override fun paymentSelectionError(error: SelectedPaymentMethodError) {
    }

    /**
     * Rejects the end-time promise as cancelled and detaches the separator callback added in
     * onCardItemResume. If parking was already started, so no promise is held, it does nothing. It
     * returns false in every case.
     */
    override fun handleBackPressEvent(isCardVisible: ObservableBoolean?): Boolean {
        val endTimeChangedResponse = endTimeChangedResponse ?: return false
        endTimeChangedResponse.returnError(ParkingProductSelectionProviderError.cancelled())
        startParkingButtonIsLoading.removeOnPropertyChangedCallback(startLoadingToHeaderSeparatorMapper)
        return false
    }

    /**
     * Rebuilds the header from the stored area and attaches the separator callback;
     * handleBackPressEvent is its only counterpart that removes it.
     */
    override fun onCardItemResume(
            hideSoftKeyboard: CardItemState?,
            dialogState: DialogState?,
            previousHeaderState: DaldaTraHeaderState?
    ) {
        setupHeaderTitle(isDemoModeEnabled = isDemoModeEnabled)

        startParkingButtonIsLoading.addOnPropertyChangedCallback(startLoadingToHeaderSeparatorMapper)
    }

    override fun isDraggable(): Boolean? = null
    override fun isFinishing(): Boolean? = null

    /**
     * Keeps the header separator opposite to the start button's loading flag: true from
     * showStartButtonLoadingState hides it, and false shows it again.
     */
    private val startLoadingToHeaderSeparatorMapper = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(
                sender: Observable,
                propertyId: Int,
        ) {
            daldaTraHeaderStateFlow.update {
                it.copy(showSeparator = !startParkingButtonIsLoading.get())
            }
        }
    }

    /**
     * Collapsing the sheet by dragging cancels the flow exactly as a back press does; other dialog
     * states are ignored.
     */
    override fun onDialogState(dialogState: DialogState) {
        when (dialogState) {
            is DragToCollapsedState -> {
                handleBackPressEvent(null)
            }

            else                    -> {
                /* Do nothing */
            }
        }
    }

    override fun setPopoverVisibilityObservable(isCardVisible: ObservableBoolean?) {
    }

    /**
     * Pads single digits to two places, so 7 becomes "07" and 15 stays "15".
     */
    private fun formatTime(time: Int): String {
        return if (time <= 9) "%02d".format(time) else "$time"
    }

    /**
     * Hides the free-until view for null. Otherwise it reads the hour of day and the minute
     * through a calendar set to that date, so hour 8 and minute 5 give "08:05".
     */
    private fun updateFreeUntilTime(freeUntilTime: Date?) {
        if (freeUntilTime == null) {
            freeUntilTimeViewEnabled.set(false)
            return
        }

        freeUntilTimeViewEnabled.set(true)
        val freeUntilHoursRaw = nd_2.b().apply { time = freeUntilTime }.get(Calendar.HOUR_OF_DAY)
        val freeUntilMinutesRaw = nd_2.b().apply { time = freeUntilTime }.get(Calendar.MINUTE)
        val freeUntilHours = formatTime(freeUntilHoursRaw)
        val freeUntilMinutes = formatTime(freeUntilMinutesRaw)

        freeUntilTimeLabel.set("$freeUntilHours:$freeUntilMinutes")
    }

    override fun notifyInvalidEndTime(handleableError: ParkingRequestError.definedError) = Unit

    /**
     * Ignored while a price is loading, so validation cannot re-enable start before setPrice
     * answers. An invalid end shows placeholders, and the start button's enabled state always
     * matches the flag.
     */
    private fun setIsSelectedEndTimeValid(validEndTime: Boolean) {
        if (parkingPriceIsLoading.get()) return

        if (!validEndTime) {
            invalidateExpiration()
        }

        isStartButtonEnabled.set(validEndTime)
    }

    override fun notifyMaxParkingDurationExceeded(handleableError: ParkingRequestError.definedError) = Unit

    /**
     * The MobilePay notice is shown only while the cache reports it unseen, and parking proceeds
     * when the notice is dismissed. Either path sends the broadcast first and then runs the
     * payment and vehicle checks.
     */
    fun startParkingPressed(view: View) {
        fun proceedToStart() {
            notifyParkingRichNotification()
            handleStartNowPress(view)
        }

        if (preferredPaymentMethod?.type == PaymentMethodType.mobilePay && !mobilePayDialogCache.hasBeenShown()) {
            ParkingMobilePayNoticeDialog.show(
                    activity = AppContext.currentActivity.get() as BaseActivity?,
                    onDismiss = { proceedToStart() }
            )
        } else {
            proceedToStart()
        }
    }

    /**
     * Null leaves the free-until fields untouched. The parsed date is compared with a threshold
     * derived from now: past it, the long free-period text and the generic label are used;
     * otherwise the label shows its hour and minute as HH:mm.
     */
    override fun setParkingPaymentStartTime(paymentStartTime: String?) {
        val now = Date()

        paymentStartTime?.let {
            val freeUntilDate = nd_2.x(it)

            if (freeUntilDate.after(nd_2.a(now, 86400))) {
                setStringField(R.string.PARKING_PRODUCT_SELECTION_FREE_HOURS_MORE_THAN_24_HOURS, freeUntilText)
                freeUntilTimeLabel.apply {
                    setStringField(dk.ok.android.obrono.R.string.free_until_time_label, this)
                }
            } else {
                val freeUntilHoursRaw = nd_2.b().apply { time = nd_2.x(it) }.get(Calendar.HOUR_OF_DAY)
                val freeUntilMinutesRaw = nd_2.b().apply { time = nd_2.x(it) }.get(Calendar.MINUTE)
                val freeUntilHours = formatTime(freeUntilHoursRaw)
                val freeUntilMinutes = formatTime(freeUntilMinutesRaw)

                setStringField(R.string.PARKING_PRODUCT_SELECTION_FREE_HOURS_TITLE, freeUntilText)
                freeUntilTimeLabel.set("$freeUntilHours:$freeUntilMinutes")
            }

            freeUntilTimeViewEnabled.set(true)
        }
    }

    /**
     * Lets the flow return the sheet to an editable state after the start button's loading state.
     */
    override fun resetProductSelection() {
        disableStartButtonLoadingState()
    }

    /**
     * Stores the product the flow selected; in a restart it also replaces the button label with
     * the restart progress text.
     */
    override fun product(selected: ParkingProduct, restartEnabled: Boolean) {
        Logger2.AutoStartLogger.debug("[product] $selected")

        selectedProduct = selected

        if (isRestartingParking) {
            setStringField(R.string.PROCESS_INDICATOR_RESTART_TEXT, startParkingButtonLabel)
        }

        if (originalEndTime == null) {
            originalEndTime = selected.endTime
        }
    }

    /**
     * Stores the vehicle both here and on the page component, then refreshes the view. The flow is
     * notified unless this is suppressed; the start sequence suppresses it because it re-runs its
     * own checks after the pick.
     */
    private fun setPreferredVehicle(
            vehicle: Vehicle,
            suppressVehicleChangedNotification: Boolean,
    ) {
        preferredVehicle = vehicle
        pageComponent.setPreferredVehicle(vehicle)
        didReloadPreferredVehicle()

        if (!suppressVehicleChangedNotification) {
            didChangePreferredVehicle(vehicle.id)
        }
    }

    /**
     * Formats price and fee as currency for the da-DK locale. Start is enabled first, but
     * setIsSelectedEndTimeValid immediately resets it to the update flag, so an end equal to
     * minEndTime ends with placeholders and start disabled.
     */
    override fun setPrice(price: Double, fee: Double) {
        val numberFormat = NumberFormat.getCurrencyInstance(Locale("da", "DK"))

        isStartButtonEnabled.set(true)

        parkingPriceIsLoading.set(false)
        if (expirationDetailUpdatesAllowed) {
            parkingPrice.set(numberFormat.format(price))
            parkingFee.set(numberFormat.format(fee))
        }

        setIsSelectedEndTimeValid(expirationDetailUpdatesAllowed)
    }

    /**
     * Labels the button as shortening when the chosen end comes before the default end.
     */
    override fun selectedEndTimePriorToDefaultEndTime() {
        setStringField(R.string.PARKING_PRODUCT_SELECTION_SHORTEN_ACTION_BUTTON_TITLE, startParkingButtonLabel)
    }

    override fun selectedEndTimeAfterToDefaultEndTime() {
        setStringField(R.string.PARKING_PRODUCT_SELECTION_EXTEND_ACTION_BUTTON_TITLE, startParkingButtonLabel)
    }

    /**
     * Clears the field before resolving, so the promise is resolved with StartParkingPressed at
     * most once; later picker changes and back presses then find no promise. Inputs are dimmed and
     * disabled while the flow proceeds.
     */
    private fun startParking(view: View) {
        showStartButtonLoadingState()

        val endTimeChangedResponse = endTimeChangedResponse
        this.endTimeChangedResponse = null
        endTimeChangedResponse?.returnValue(StartParkingPressed)

        viewModelScope.launch {
            q1_2.f(view.context)
        }
    }

    /**
     * Asks for what is missing and re-runs itself after a vehicle pick or after the payment
     * popover closes with a method held. When both are missing it opens the payment popover
     * without continuation, so the user presses start again. Only paymentAndVehicleSet starts
     * parking.
     */
    private fun handleStartNowPress(view: View) {
        val state = determinePreferredPaymentAndVehicleStatus()
        if (state == PreferredPaymentAndVehicleStatus.paymentAndVehicleMissing) {
            didPressPaymentMethodButton()
            return
        }

        if (state == PreferredPaymentAndVehicleStatus.paymentSet) {
            didPressVehicleButton(verificationRequested = true, suppressVehicleChangedNotification = true, completion = {
                this.handleStartNowPress(view)
            })
            return
        }

        if (state == PreferredPaymentAndVehicleStatus.vehicleSet) {
            didPressPaymentMethodButton(completion = {
                this.handleStartNowPress(view)
            })
            return
        }

        startParking(view)
    }

    /**
     * Dims the content to 0.2 opacity and disables the picker and the payment and vehicle view;
     * setting the loading flag also hides the header separator through the callback.
     */
    private fun showStartButtonLoadingState() {
        dimmableContentAlpha.set(0.2f)

        startParkingButtonIsLoading.set(true)

        timePickerViewModel?.let {
            it.enabled.set(false)
        }
        paymentAndVehicleViewModel.isViewEnabled.set(false)
    }

    /**
     * Shows a dialog built from the restriction's texts. The red cancel button only dismisses it;
     * the black accept button passes the restriction to handleTimeslotRestrictionConfirm.
     */
    override fun setTimeslotRestriction(timeslotRestriction: ParkingPrice.TimeslotRestriction) {
        val activity = AppContext.currentActivity.get()!! as BaseActivity2
        val presenter = MessageDialogPresenter(activity, AppServices.getSessionService())
        val popupTitle = timeslotRestriction.getPopupTitle()
        val popupMessage = timeslotRestriction.getPopupMessage()
        val popupCancelAction = timeslotRestriction.getPopupCancelAction()
        val popupAcceptAction = timeslotRestriction.getPopupAcceptAction()

        val buttons = ArrayList<DialogButton>()
        buttons.add(DialogButton(AppContext.appContext(), { presenter.dismiss() }, popupCancelAction, R.color.ok_red))
        buttons.add(DialogButton(AppContext.appContext(), {
            handleTimeslotRestrictionConfirm(presenter, timeslotRestriction, this)
        }, popupAcceptAction, R.color.black))

        presenter.showMessageDialogWithActions(
                MessageDialogViewModel(
                        AppContext.appContext(),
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
        ) { _: DialogInterface -> presenter.dismiss() }
    }

    /**
     * Sends an explicit broadcast to ParkingNotificationIntentBroadcast with a fixed action string
     * before every start attempt.
     */
    private fun notifyParkingRichNotification() {
        val intent = Intent(AppContext.appContext(), ParkingNotificationIntentBroadcast::class.java)
        intent.action = "cancelledSessionFromAppAction"
        AppContext.appContext().sendBroadcast(intent)
    }

    /**
     * Static entry points that take the view model explicitly and write its private state, so the
     * callbacks run the same setters and refresh steps as the view model's own methods.
     */
    companion object {
        /** ParkingProductSelectionCallback 0: a tapped end-time suggestion moves the time picker. */
        @JvmStatic
        fun onSuggestedParkingDuration(viewModel: ParkingProductSelectionProviderViewModel, suggestedParkingDuration: SuggestedParkingDuration) {
            // Assigning runs the field's setter, which moves the time picker.
            viewModel.selectedSuggestedParkingDuration = suggestedParkingDuration
        }

        /**
         * ParkingProductSelectionCallback 1: the observed preferred payment method. An OK card
         * backed by a gift card counts as no preferred payment method.
         */
        @JvmStatic
        fun onPreferredPaymentMethodStatus(viewModel: ParkingProductSelectionProviderViewModel, preferredStatus: PreferredPaymentMethodStatus) {
            viewModel.preferredPaymentMethod = when (preferredStatus) {
                is PreferredPaymentMethodStatus.exists -> when (val paymentMethod = preferredStatus.preferredPaymentMethod) {
                    is PreferredPaymentMethod.OkCardPreferredPaymentMethod ->
                        if (!paymentMethod.backingCard.isGiftCard()) paymentMethod.backingCard else null
                    is PreferredPaymentMethod.PaymentCardPreferredPaymentMethod -> paymentMethod.backingCard
                    is PreferredPaymentMethod.MobilePayPreferredPaymentMethod -> paymentMethod.backingCard
                    is PreferredPaymentMethod.PSPPaymentCardPreferredPaymentMethod -> paymentMethod.backingCard
                }
                is PreferredPaymentMethodStatus.none -> null
            }
            // Refreshes the payment row even when the mapped value equals the previous one.
            viewModel.didChangePreferredPaymentMethod()
        }

        /** ParkingProductSelectionCallback's other kinds: the user's number of vehicles. */
        @JvmStatic
        fun onNumberSelected(viewModel: ParkingProductSelectionProviderViewModel, numOfVehicles: Int) {
            // Only stores the count without refreshing the view; the next start press reads it
            // through isExplicitVehicleSelectionRequired.
            viewModel.numOfVehicles = numOfVehicles
        }

        /** The restriction dialog's accept button (PinDialogAction kind 3). */
        @JvmStatic
        fun handleTimeslotRestrictionConfirm(
            presenter: MessageDialogPresenter,
            timeslotRestriction: ParkingPrice.TimeslotRestriction,
            viewModel: ParkingProductSelectionProviderViewModel
        ) {
            // The dialog is dismissed before either outcome, so it never stays open behind a
            // cancelled flow.
            presenter.dismiss()
            // An active restriction cancels the flow; otherwise the end time is moved to just before it starts.
            if (timeslotRestriction.isCurrentlyActive) {
                viewModel.endTimeChangedResponse?.returnError(ParkingProductSelectionProviderError.cancelled())
            } else {
                viewModel.setSelectedEndTime(nd_2.a(timeslotRestriction.startTime, -1))
            }
        }
    }
}
