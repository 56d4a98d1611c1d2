/*
 * Drives the parking-progress card for one parking session. A parking flow starts a session with
 * sessionProgress, then reports status and lifecycle events (stopping, stopped, expired,
 * cancelled, complete) through the provider callbacks. Each callback rewrites the immutable
 * ParkingProgressUiState in a state flow, and most also call updateWidgets, while a second state
 * flow holds the card header (title, subtitle, vehicle line, mini-map icon). Commands go back the
 * other way: stop, extend, a back press or a pending ParkingAction resolves the Promise returned
 * by sessionProgress, and the end animation finishing resolves the Promise returned by
 * sessionComplete. The parking area and vehicle load asynchronously after sessionProgress, and
 * each one that arrives rewrites the header.
 */
package shape.dk.okbil.pages.find.parking.popover.progress

import android.content.Context
import android.content.Intent
import androidx.compose.ui.graphics.Color
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.action.EventDispatcher
import app.action.ParkingProduct2
import app.bindings.AppContext
import app.logging2.Logger2
import app.parking4.AppComponentRegistry
import app.popover.DaldaTraHeaderState
import com.google.android.gms.internal.mlkit_vision_barcode.q1_2
import dialogs.CardItemState
import dialogs.DaldaTraItem
import dialogs.DialogState
import dialogs.DragToCollapsedState
import dialogs.NavigationIdentifier
import dk.ok.android.obrono.R as ObroNoR
import dk.brarono.common.ui.layouts.dialogs.CloseMode
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.entities.parking.parking_areas.isParkingDiscRequired
import dk.brarono.okdevicekit.entities.Vehicle
import dk.brarono.okdevicekit.entities.getBrandModelName
import dk.brarono.parkingkit.components.ParkingAgreementSuggestionShownCache
import dk.brarono.parkingkit.entities.ParkingSession
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import app.bindingadapters.withLoadingIndicator as withMiniMapDrawable
import shape.dk.okbil.extendparkingnotification.ParkingNotificationIntentBroadcast
import shape.dk.okbil.pages.find.parking.area.ParkingAreaNameAndCodeViewModel
import shape.dk.okbil.pages.find.parking.di.ParkingEntryPoint
import torsaria.UIComponents.ParkingProgressProviderNavigationStepInterface
import torsaria.definitions.ParkingAction
import torsaria.definitions.ParkingSessionStatus
import torsaria.flowcomponents.ParkingProgressProviderCommand
import torsaria.flowcomponents.ParkingProgressProviderCompleteCommand
import torsaria.flowcomponents.ParkingProgressStatusUpdate
import torsaria.flowcomponents.noTimeRemaining
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.util.Date

/**
 * Acts both as the progress provider's navigation step, receiving session events, and as the card
 * item the dialog host asks about dismissal, dragging and back presses.
 */
class ParkingProgressViewModel(
    showExistingSession: Boolean,
    private var parkingAction: ParkingAction? = null,
    private val parkingHeaderViewModel: ParkingAreaNameAndCodeViewModel
) : ViewModel(), ParkingProgressProviderNavigationStepInterface,
    DaldaTraItem {

    /**
     * Source of the parking area, vehicle, login and payment lookups, created once for each view
     * model.
     */
    private val pageComponent = AppComponentRegistry.createParkingProgressPageComponent()
    private val parkingAgreementSuggestionShownMemoryCache =
        AppComponentRegistry.lazyParkingAgreementCache.value as ParkingAgreementSuggestionShownCache
    private val cameraParkingMicroOnboardingLauncher = ParkingEntryPoint.entry.cameraParkingMicroOnboardingLauncher()

    /**
     * Set through setPopoverVisibilityObservable; while it is null, the safe calls that hide the
     * card through it do nothing.
     */
    private var isCardVisible: ObservableBoolean? = null

    private var vehicle: Vehicle? = null
    private var parkingArea: ParkingAreaProtocol? = null
    /**
     * Replaced on every sessionProgress call; stop, extend and cancel commands resolve whichever
     * promise is stored at that moment.
     */
    private var sessionProgressPromise: Promise<ParkingProgressProviderCommand, Throwable, Any?>? = null
    private var sessionCompletePromise: Promise<ParkingProgressProviderCompleteCommand, Throwable, Any?>? = null
    /**
     * Read by isDraggable. Pressing stop sets it to false so the card cannot be dragged away
     * mid-stop, and the next sessionProgress sets it back to true.
     */
    private var canBeDismissed = true
    /**
     * Set by sessionCancelled and sessionStoppedDueToMissingParkingError; once true, a back press
     * hides the card through the stored observable instead of sending the dismissed event.
     */
    private var parkingStoppedDueToError = false
    private var isStartTimeBeforeNow = false
    private var isDemoModeEnabled = false

    /**
     * A card opened on an already running session starts in the looping animation stage instead of
     * replaying the beginning.
     */
    private val _uiState: MutableStateFlow<ParkingProgressUiState> =
        MutableStateFlow(
            ParkingProgressUiState(
                if (showExistingSession) ParkingAnimationStage.LOOPING else ParkingAnimationStage.BEGINNING
            )
        )
    val uiState: StateFlow<ParkingProgressUiState> = _uiState.asStateFlow()

    private val _daldaTraHeaderStateFlow =
        MutableStateFlow(
            DaldaTraHeaderState(
                marginless = true,
                showIdleMiniMap = true,
                miniMapDrawableResId = R.drawable.kort_ikon_parkering_inner,
                centerIcon = R.drawable.logo_station_information_close_view,
                isCloseIconVisible = true
            )
        )

    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState>
        get() = _daldaTraHeaderStateFlow

    /**
     * Always returns true, so the back press counts as handled. Cancellation is sent only while
     * both buttons are enabled, which holds after sessionProgress and is false once stopping,
     * extending or any end state has disabled a button. When called from onDialogState the
     * parameter is null, so only the promise is resolved and the card is not hidden here.
     */
    override fun handleBackPressEvent(isCardVisible: ObservableBoolean?): Boolean {
        if (parkingStoppedDueToError) {
            this.isCardVisible?.set(false)
        } else {
            EventDispatcher.instance.sendEvent(AnalyticsTracker.Event.dismissed(ParkingProduct2()))
        }

        val isExtendActive = uiState.value.extendButtonEnabled
        val isStopActive =  uiState.value.stopButtonEnabled

        if (isExtendActive && isStopActive) {
            sessionProgressPromise?.returnValue(ParkingProgressProviderCommand.cancelled)
            isCardVisible?.set(false)
        }

        return true
    }

    override fun isCardItemIntermediate() = false

    override fun isFinishing(): Boolean? = null

    override fun isDraggable() = canBeDismissed

    override fun closeMode(): CloseMode = CloseMode.CLOSE

    override val navigationIdentifier = NavigationIdentifier.default

    override fun onCardItemResume(
        hideSoftKeyboard: CardItemState?,
        dialogState: DialogState?,
        previousHeaderState: DaldaTraHeaderState?
    ) {
        parkingHeaderViewModel.setMiniMapVisibility(false)
        trackScreenVisit()
        setTitleAndSubtitle()
    }

    /**
     * Dragging the card down to its collapsed state is handled exactly like a back press.
     */
    override fun onDialogState(dialogState: DialogState) {
        when (dialogState) {
            is DragToCollapsedState -> handleBackPressEvent(null)
            else -> Unit
        }
    }

    /**
     * Clears the stop-button spinner that sessionStopping turned on.
     */
    fun onEndingAnimationFinished() {
        _uiState.update { it.copy(stopButtonIsLoading = false) }
        // Resolves the promise handed out by sessionComplete. If no completion is pending (null),
        // only the loading flag changes and the widgets refresh.
        sessionCompletePromise?.returnValue(ParkingProgressProviderCompleteCommand.completeTransaction)
        // The completion ends the session in the app's parking sessions, which the widgets read;
        // the refreshes asked for while the animation played read it still running.
        updateWidgets()
    }

    /**
     * The flag is lowered before the stop command goes out, so the card is already locked against
     * dragging when the provider reacts.
     */
    fun stopParkingPressed(context: Context) {
        canBeDismissed = false
        initiateStopParking(context)
    }

    fun extendParkingPressed(context: Context) {
        initiateExtendParking(context)
    }

    override fun sessionStoppedDueToConnectionError() {
        isCardVisible?.set(false)
    }

    /**
     * Each call creates and stores a new promise and replaces any earlier one, which this class
     * will then never resolve. The UI runs the end animation, and onEndingAnimationFinished
     * resolves the stored promise.
     */
    override fun sessionComplete(): Promise<ParkingProgressProviderCompleteCommand, Throwable, Any?> {
        val sessionCompletePromise = Promise<ParkingProgressProviderCompleteCommand, Throwable, Any?>()
        _uiState.update { it.copy(canRunEndAnimation = true, statusColor = Color.Black) }
        updateWidgets()
        this.sessionCompletePromise = sessionCompletePromise
        return sessionCompletePromise
    }

    /**
     * Shows zero remaining time and disables both buttons, which also stops a later back press
     * from sending a cancel.
     */
    override fun sessionExpired() {
        _uiState.update {
            it.copy(
                canRunEndAnimation = true,
                statusRes = ObroNoR.string.parking_expired,
                statusColor = Color.Black,
                remainingTime = ParkingText.RemainingTime(0, 0),
                extendButtonEnabled = false,
                stopButtonEnabled = false
            )
        }
        updateWidgets()
    }

    /**
     * Disabling the buttons keeps a second extend or stop from being sent while the extension is
     * in progress.
     */
    override fun sessionExtending() {
        _uiState.update { it.copy(extendButtonEnabled = false, stopButtonEnabled = false) }
        updateWidgets()
    }

    /**
     * Marks the stop as an error so a later back press just closes the card, and tells the
     * notification receiver that the session was cancelled; no updateWidgets call follows.
     */
    override fun sessionCancelled() {
        parkingStoppedDueToError = true
        _uiState.update {
            it.copy(
                canRunEndAnimation = true,
                statusRes = ObroNoR.string.parking_cancelled,
                statusColor = Color.Black,
                message = ParkingText.Resource(R.string.PARKING_PROGRESS_DURATION_ZERO_MINUTES),
                remainingTime = ParkingText.Empty,
                showStopAndExtendSections = false,
                extendButtonEnabled = false,
                stopButtonEnabled = false
            )
        }
        notifyParkingRichNotification()
    }

    /**
     * Same end state as an expiry but with the completed headline, followed by a widget refresh
     * and the cancellation broadcast to the notification receiver.
     */
    override fun sessionStopped() {
        _uiState.update {
            it.copy(
                canRunEndAnimation = true,
                statusRes = ObroNoR.string.parking_completed,
                statusColor = Color.Black,
                remainingTime = ParkingText.RemainingTime(0, 0),
                extendButtonEnabled = false,
                stopButtonEnabled = false
            )
        }
        updateWidgets()
        notifyParkingRichNotification()
    }

    /**
     * The stop button stays enabled but shows a loading state until onEndingAnimationFinished
     * clears it.
     */
    override fun sessionStopping() {
        _uiState.update {
            it.copy(
                extendButtonEnabled = false,
                stopButtonIsLoading = true
            )
        }
        updateWidgets()
    }

    override fun setPopoverVisibilityObservable(isCardVisible: ObservableBoolean?) {
        this.isCardVisible = isCardVisible
    }

    /**
     * The headline is chosen from the raw status string: active gives the normal description,
     * expired gives the expired description, and any other value gives the error text.
     */
    override fun sessionStatus(parkingProgressStatusUpdate: ParkingProgressStatusUpdate) {
        Logger2.instance.log("ParkingProgressViewModel: ${parkingProgressStatusUpdate.session.status}")
        val status = parkingProgressStatusUpdate.session.status
        val headlineRes = if (status == ParkingSessionStatus.active.rawValue) {
            R.string.PARKING_PROGRESS_DESCRIPTION
        } else if (status == ParkingSessionStatus.expired.rawValue) {
            R.string.PARKING_PROGRESS_DESCRIPTION_EXPIRED
        } else {
            R.string.an_error_occured
        }

        // Manual sessions show their end time as the message plus hours and minutes left; for
        // example hoursLeft 1 and minutesLeft 25 give RemainingTime(1, 25), and the zero-minutes
        // text replaces this when noTimeRemaining is true. Automatic sessions end when the car
        // leaves the area, so they show that text and no remaining time.
        val (minutesUntilEnd, durationRemaining) = when (parkingProgressStatusUpdate) {
            is ParkingProgressStatusUpdate.Manual -> {
                val minutesUntilEnd = ParkingText.Expiration(parkingProgressStatusUpdate.session.parkingSession.endTime())
                val durationRemaining = if (parkingProgressStatusUpdate.noTimeRemaining()) {
                    ParkingText.Resource(R.string.PARKING_PROGRESS_DURATION_ZERO_MINUTES)
                } else {
                    ParkingText.RemainingTime(
                        parkingProgressStatusUpdate.hoursLeft.toInt(),
                        parkingProgressStatusUpdate.minutesLeft.toInt()
                    )
                }
                Pair<ParkingText, ParkingText>(minutesUntilEnd, durationRemaining)
            }
            is ParkingProgressStatusUpdate.Automatic -> {
                Pair<ParkingText, ParkingText>(
                    ParkingText.Resource(ObroNoR.string.ends_at_exit),
                    ParkingText.Empty
                )
            }
        }

        _uiState.update {
            it.copy(
                statusRes = headlineRes,
                message = minutesUntilEnd,
                remainingTime = durationRemaining,
            )
        }
        updateWidgets()
        // Runs after every status update, but handleParkingAction clears the action, so only the
        // first update acts on it.
        handleParkingAction(AppContext.context)
    }

    fun onLoginClicked() {
        goToCameraParkingMicroOnboarding()
    }

    fun onAddAgreementClicked() {
        goToCameraParkingMicroOnboarding(showAgreementOnly = true)
    }

    /**
     * The agreement sheet is hidden before the onboarding starts, so it is not still showing when
     * the user comes back.
     */
    private fun goToCameraParkingMicroOnboarding(showAgreementOnly: Boolean = false) {
        onDismissAgreementBottomSheetState()
        cameraParkingMicroOnboardingLauncher.start(showAgreementOnly = showAgreementOnly)
    }

    fun onDismissAgreementBottomSheetState() {
        _uiState.update {
            it.copy(cameraParkingAgreementBottomSheetState = it.cameraParkingAgreementBottomSheetState.copy(
                isVisible = false
            ))
        }
    }

    /**
     * Resets all state from any earlier session, starts the area and vehicle lookups, and hands
     * back a fresh promise for the next command.
     */
    override fun sessionProgress(session: ParkingSession, isAppDemoMode: Boolean): Promise<ParkingProgressProviderCommand, Throwable, Any?> {
        isDemoModeEnabled = isAppDemoMode
        // In demo mode the mini-map slot shows the demo logo instead of the parking icon.
        _daldaTraHeaderStateFlow.update {
            it.withMiniMapDrawable(if (isAppDemoMode) R.drawable.demo_logo else R.drawable.kort_ikon_parkering_inner)
        }

        _uiState.update { it.copy(extendButtonEnabled = true, stopButtonEnabled = true, stopButtonIsLoading = false) }
        // True when the session start lies after the current time. This is set before loadData,
        // because the parking-area callback reads it for showParkingDiscInformation.
        isStartTimeBeforeNow =
            session.startTime().compareTo(Date()) > 0
        canBeDismissed = true
        // Clearing these drops the previous session's completion promise and header data, so the
        // header shows blanks until the new lookups return.
        sessionCompletePromise = null
        parkingArea = null
        vehicle = null

        loadData(session)
        updateWidgets()

        val sessionProgressPromise = Promise<ParkingProgressProviderCommand, Throwable, Any?>()
        this.sessionProgressPromise = sessionProgressPromise
        return sessionProgressPromise
    }

    /**
     * Like sessionStopped, but sets the error flag, clears the message and sends neither a widget
     * refresh nor a broadcast.
     */
    override fun sessionStoppedDueToMissingParkingError() {
        parkingStoppedDueToError = true
        _uiState.update {
            it.copy(
                canRunEndAnimation = true,
                statusRes = ObroNoR.string.parking_completed,
                statusColor = Color.Black,
                message = ParkingText.Empty,
                remainingTime = ParkingText.RemainingTime(0, 0),
                extendButtonEnabled = false,
                stopButtonEnabled = false
            )
        }
    }

    /**
     * Sends the stop command to the waiting provider, then starts the same coroutine work that
     * updateWidgets starts.
     */
    private fun initiateStopParking(context: Context) {
        sessionProgressPromise?.returnValue(ParkingProgressProviderCommand.stop)
        viewModelScope.launch {
            q1_2.f(context)
        }
    }

    /**
     * Same as initiateStopParking but sends the extend command.
     */
    private fun initiateExtendParking(context: Context) {
        sessionProgressPromise?.returnValue(ParkingProgressProviderCommand.extend)
        viewModelScope.launch {
            q1_2.f(context)
        }
    }

    /**
     * A missing area gives an empty title and subtitle. With a vehicle, a brand-model name of "Car
     * Y" and registration "AB12345" give "Car Y - AB12345", while a null or blank name gives
     * "AB12345" alone; with no vehicle the vehicle line is hidden.
     */
    private fun setTitleAndSubtitle() {
        _daldaTraHeaderStateFlow.update {
            it.copy(title = parkingArea?.name.orEmpty(), subtitle =  parkingArea?.providerName.orEmpty())
        }

        vehicle?.let {
            val vehicleName = it.getBrandModelName()
            val titleVehicle = if (vehicleName.isNullOrBlank().not()) {
                "$vehicleName - ${it.registrationNumber}"
            } else {
                it.registrationNumber
            }
            _daldaTraHeaderStateFlow.update { state -> state.copy(titleVehicle = titleVehicle, showTitleVehicle = true) }
        } ?: run {
            _daldaTraHeaderStateFlow.update { state -> state.copy(titleVehicle = null, showTitleVehicle = false) }
        }
    }

    /**
     * The area and vehicle lookups run independently, and either may reach the header first.
     */
    private fun loadData(parkingSession: ParkingSession) {
        loadParkingArea(parkingSession.parkingAreaObjectId)
        loadVehicle(parkingSession.vehicleRegistrationNumber)
        registerMobilePayDialogAsShown(parkingSession.paymentIdentification)
    }

    /**
     * The disc notice needs both a disc-requiring area and the start-time flag; a null area turns
     * off both the disc notice and automatic parking. The area is stored before the header is
     * rewritten so setTitleAndSubtitle reads the new value.
     */
    private fun loadParkingArea(parkingAreaId: String) {
        pageComponent.parkingAreaWith(parkingAreaId).onMainValue { parkingArea: ParkingAreaProtocol? ->
            _uiState.update {
                it.copy(
                    showParkingDiscInformation = parkingArea?.isParkingDiscRequired() == true && isStartTimeBeforeNow,
                    isAutomaticParking = parkingArea?.isAutomaticCameraParking == true
                )
            }
            this.parkingArea = parkingArea
            setTitleAndSubtitle()
        }
    }

    /**
     * A failed lookup leaves the vehicle null, which hides the vehicle line in the header.
     */
    private fun loadVehicle(registrationNumber: String) {
        pageComponent.vehicleWith(registrationNumber).onMainResult { result: Result<Vehicle?, Throwable> ->
            vehicle = result.valueOrNull
            setTitleAndSubtitle()
        }
    }

    /**
     * An explicit intent aimed at ParkingNotificationIntentBroadcast, with an action string that
     * the receiver matches on.
     */
    private fun notifyParkingRichNotification() {
        val appContext = AppContext.context
        Intent(appContext, ParkingNotificationIntentBroadcast::class.java).apply {
            action = "cancelledSessionFromAppAction"
            appContext.sendBroadcast(this)
        }
    }

    private fun registerMobilePayDialogAsShown(paymentIdentification: String?) {
        // A session without a payment identification has no payment method to look up.
        if (paymentIdentification == null) return
        // runBlocking makes sessionProgress wait for this suspend call to return before it creates
        // and returns its promise.
        runBlocking {
            pageComponent.onParkingStartedWithPaymentIdentification(paymentIdentification)
        }
    }

    private fun showParkingAgreementIfNeeded(vehicleId: String, sessionToken: String, isCameraParkingSession: Boolean) {
        if (isCameraParkingSession && parkingAgreementSuggestionShownMemoryCache.isAgreementSuggestionShownFor(sessionToken).not()) {
            viewModelScope.launch {
                val vehicleResult = pageComponent.vehicleWith(vehicleId).waitForResult()
                val resolvedVehicleId = vehicleResult.valueOrNull?.id ?: return@launch
                val isLoggedIn = pageComponent.isUserLoggedIn()
                val hasParkingAgreement = pageComponent.hasCameraParkingAgreementForVehicle(resolvedVehicleId)
                if (hasParkingAgreement.not()) {
                    parkingAgreementSuggestionShownMemoryCache.setAgreementSuggestionShownFor(sessionToken)
                    _uiState.update { it.copy(cameraParkingAgreementBottomSheetState = it.cameraParkingAgreementBottomSheetState.copy(
                        isVisible = true,
                        isUserLoggedIn = isLoggedIn)) }
                }
            }
        }
    }

    private fun trackScreenVisit() {
        EventDispatcher.instance.showScreen(AnalyticsTracker.Screen.parkingProgress)
    }

    /**
     * Uses the application context and the view model scope, so the launched work is cancelled
     * when the view model is cleared.
     */
    private fun updateWidgets() {
        val context = AppContext.context
        viewModelScope.launch {
            q1_2.f(context)
        }
    }

    /**
     * Extend or stop is sent 1.5 seconds after the status update, in a coroutine; other actions do
     * nothing. The action is cleared at once, not when the delayed command runs, so a second
     * status update within that delay cannot send the command again.
     */
    private fun handleParkingAction(context: Context) {
        parkingAction?.let {
            when (it) {
                ParkingAction.Extend ->
                    viewModelScope.launch {
                        delay(1500)
                        initiateExtendParking(context)
                    }
                ParkingAction.Stop ->
                    viewModelScope.launch {
                        delay(1500)
                        initiateStopParking(context)
                    }
                else -> Unit
            }
            parkingAction = null
        }
    }
}
