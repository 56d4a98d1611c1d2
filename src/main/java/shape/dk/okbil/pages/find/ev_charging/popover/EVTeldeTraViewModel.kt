/*
 * Drives the EV charging progress popover. After configure stores the connector and returns a
 * promise, the charging flow calls status callbacks: charging, pending, suspended, completed,
 * failed, stopping and unavailable. These set observable labels, info-card values, stop-button
 * state and queued animation states. Tapping stop sends stopCharging through the configure
 * promise. A stop failure returns a second promise, which the error bottom sheet resolves with
 * Cancel or Force. The shared canSafelyCloseFlow flag, rewritten by most status callbacks, decides
 * whether back or dismiss hides the card at once or asks first, and whether the card can be
 * dragged.
 */
package shape.dk.okbil.pages.find.ev_charging.popover

import app.action.ChargingProduct
import app.action.ForceStopClicked
import app.action.PetrolFeature
import app.action.EventDispatcher as Tracker
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.animation.AnimationWrapper
import app.animation.FrameTransitionListener
import app.animation.LottieAnimationParams
import app.animation.TranslateAnimation2
import app.di2.AppComponent
import app.bindings.AppContext as AppState
import dialogs.DaldaTraItem
import dialogs.CollapsedDialogState
import dialogs.DialogButton
import dialogs.DialogState
import dialogs.NavigationIdentifier
import dialogs.MessageDialogViewModel
import dialogs.PopoverNavigator
import dialogs.CardItemState
import animation2.AnimationSequencer
import animation2.AwaitingPluginAnimationState
import animation2.ChargingAnimationState
import animation2.ErrorAnimationState
import animation2.ErrorAnimationStateB
import animation2.FullAnimationState
import animation2.FullAnimationStateC
import animation2.LoadSpinnerAnimationState
import animation2.FullAnimationStateB as StoppedAnimationState
import animation2.getProgressSubtitle
import animation2.getProgressTitle
import app.evcharging.model.CancelledState
import app.evcharging.model.ChargingDetails
import app.evcharging.model.EVChargingEffectState
import app.evcharging.model.EVChargingStatusChoice
import app.evcharging.model.EVChargingStatusLeaf
import app.evcharging.model.EVChargingStatusSingleton
import app.evcharging.model.EVChargingStatusUnit
import app.evcharging.model.EVIdentifier
import app.evcharging.model.Scheduled
import app.evcharging.model.PlugInsertTimeoutState as StopReason
import app.evcharging.model.StoppedState
import app.evcharging.model.WaitForReceiptState as EndedState
import app.evcharging.model.UnknownState
import com.google.android.gms.internal.mlkit_vision_barcode.ke_2
import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import com.google.android.gms.internal.mlkit_vision_barcode.od
import com.google.android.gms.internal.mlkit_vision_barcode.q1_2
import app.ui.common.BaseActivity2
import dk.brarono.common.ui.layouts.dialogs.CloseMode
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.evcharging.shared.entities.EVConnector
import dk.brarono.evcharging.shared.entities.EVSource
import dk.brarono.feature.common.faq.domain.FaqCategory
import dk.brarono.okbilistkit.R
import dk.ok.android.obrono.R as ObroNoR
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import app.dispatch3.EvChargingProvider
import app.daldatra.DaldaTraDialog
import app.wash.api.ServiceLocator as Injector
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.logging2.Logger2 as Logger
import app.dialogs.MessageDialogPresenter
import app.popover.DaldaTraHeaderState
import resources.ResourceProvider
import app.services.AppServices
import torsaria.definitions.ev.EVAction
import torsaria.flowcomponents.ev.progress.EVTeldeTraProviderCommand
import torsaria.flowcomponents.ev.progress.EVTeldeTraProviderCompleteCommand
import torsaria.flowcomponents.ev.progress.EVTeldeTraProviderError
import torsaria.flowcomponents.ev.progress.EVTeldeTraStoppingFailedCommand
import torsaria.flowcomponents.ev.requests.EVChargingRequestError
import shape.dk.okbil.pages.find.ev_charging.popover.ev.EVChargingErrorViewModel
import shape.dk.okbil.pages.find.ev_charging.popover.ev.ErrorBottomSheetUiState
import shape.dk.okbil.pages.find.ev_charging.popover.progress.EVTeldeTraComposeState
import shape.dk.okbil.pages.find.ev_charging.popover.progress.EVTeldeTraComposeStateImpl
import shape.dk.okbil.pages.find.ev_charging.popover.progress.label
import animation.ViewIdsProvider
import java.util.Date

@StabilityInferred(parameters = 0)
class EVTeldeTraViewModel(
    private val navigationController: PopoverNavigator,
    private var evAction: EVAction?,
    private val resourceProvider: ResourceProvider

) : DaldaTraItem,
    ViewModel(),
    EvChargingProvider,
    EVChargingErrorViewModel {

    /**
     * Each view state carries the layout view ids that ViewIdsProvider exposes for it: one id for
     * loading and one for content.
     */
    sealed class State(override val viewIds: IntArray) : ViewIdsProvider {
        @StabilityInferred(parameters = 0)
        object LOADING : State(intArrayOf(ObroNoR.id.ev_progress_loading))

        @StabilityInferred(parameters = 0)
        object CONTENT : State(intArrayOf(ObroNoR.id.ev_progress_content))
    }

    /**
     * Takes only the navigator and the optional action, so whatever implements it must supply the
     * resourceProvider itself.
     */
    interface Factory {
        fun create(
            navigationController: PopoverNavigator,
            evAction: EVAction?
        ): EVTeldeTraViewModel
    }

    /**
     * Set by setPopoverVisibilityObservable; while it is still null, onDismiss does nothing.
     */
    private var _isCardVisible: ObservableBoolean? = null

    val composeState: EVTeldeTraComposeState = EVTeldeTraComposeStateImpl()

    val viewState = ObservableField<State>()
    /**
     * Starts invisible with the modal animation hidden. Configure later fills title, subSubtitle
     * and smallTitle. The FAQ click goes through the companion helper to faqButtonPressed, which
     * pushes the charging FAQ dialog.
     */
    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState> = MutableStateFlow(
        DaldaTraHeaderState(
            hidesModalAnimation = true,
            visible = false,
            onFaqButtonClick = { onFaqButtonPressed(this@EVTeldeTraViewModel) }
        )
    )

    /**
     * Pairs "accepts taps" with "shows spinner". Only enabled has buttonEnabled true, so
     * initiateStopEvCharging ignores taps while the button is disabled or loading.
     */
    enum class ButtonState(val buttonEnabled: Boolean, val showStopChargingSpinner: Boolean) {
        enabled(true, false),
        disabled(false, false),
        loading(false, true)
    }

    /**
     * Starts at "0" and is replaced in charging by a formatted kWh value, or by "-" when the
     * details carry no amount.
     */
    val infoAmount = ObservableField("0")

    val infoPrice = ObservableField("0")

    /**
     * Seeded from the construction time. Every status callback resets it, to the effect's date in
     * charging and to the current time elsewhere.
     */
    val infoUpdate = ObservableField(nd_2.B(Date()))

    /**
     * Stays true until charging receives details whose chargeAmount is non-null.
     */
    val infoLoading = ObservableField(true)

    val animationOffsetInDp = ObservableField(117.0f)

    /**
     * The initial TranslateAnimation2 wrapper is what hideRealTimePrices checks for before it
     * schedules the upward animation.
     */
    var animationState: ObservableField<AnimationWrapper> = ObservableField(TranslateAnimation2(null))

    val animateUpwards = ObservableBoolean(false)
    val isDividerVisible = ObservableBoolean(false)
    val isInfoCardVisible = ObservableBoolean(true)

    /**
     * Both listeners share animationState and animateUpwards. This one targets isInfoCardVisible
     * with argument 0, and the next targets isDividerVisible with argument 1.
     */
    val animateUpAndFadeoutListener: Animation.AnimationListener =
        FrameTransitionListener(animationState, animateUpwards, isInfoCardVisible, 0)

    val animateUpListener: Animation.AnimationListener =
        FrameTransitionListener(animationState, animateUpwards, isDividerVisible, 1)

    var stateLabel = ObservableField<String>()
    var standLabel = ObservableField<String>()

    /**
     * Set to true by completed, failed and transactionUnavailable; nothing here sets it back to
     * false.
     */
    val chargingStopped = ObservableBoolean(false)

    val cancelButtonDescriptionText = ObservableField<String>()
    /**
     * These start with the normal stop titles; updateStopButton switches them to the
     * waiting-for-cable variants and back.
     */
    val cancelButtonCancelText = ObservableField<String>(resourceProvider.getString(R.string.EV_PROGRESS_STOP_BUTTON_TITLE))
    val cancelButtonStoppedText = ObservableField<String>(resourceProvider.getString(R.string.EV_PROGRESS_STOP_BUTTON_STOPPED_TITLE))

    /**
     * The injector's component is cast to AppComponent, so any other component type throws here
     * during construction. The result is used by configure to look up the station name.
     */
    private val pageComponent: EVTeldeTraPageComponentProtocol =
        EVTeldeTraPageComponent(
            (Injector.component() as AppComponent).evChargingComponent()
        )

    /**
     * Configure reads this to choose between the Roaming and OK sources for the station lookup.
     */
    private var isRoaming = false

    val buttonState = ObservableField(ButtonState.disabled)

    private var connector: EVConnector? = null

    /**
     * Every status callback queues its animation state here, and outro sets its onFinished and
     * stopRequested.
     */
    var animationSequenceQueue: AnimationSequencer =
        AnimationSequencer()
    /**
     * While true, updateStopButton refuses a switch to enabled, so incoming status updates cannot
     * re-enable the button in the middle of a stop.
     */
    var stopInProgress = false

    var progressAnimationSequence: AnimationSequencer = AnimationSequencer()

    /**
     * Starts with the OK source and the type's other defaults. stoppingChargingFailed replaces it
     * whole, while dismiss and force-stop only clear showErrorBottomSheet.
     */
    private val _errorBottomSheetState = MutableStateFlow(
        ErrorBottomSheetUiState(
            source = EVSource.OK
        )
    )

    override val errorBottomSheetState: StateFlow<ErrorBottomSheetUiState> = _errorBottomSheetState.asStateFlow()

    init {
        Logger.debug("[EVProgressFlow] init")
        // The progress sequence is set to loop between the loop_start and loop_end markers from
        // the moment the view model is built.
        progressAnimationSequence.animationParams.set(LottieAnimationParams("loop_start", "loop_end", true))
    }

    override val navigationIdentifier: NavigationIdentifier = NavigationIdentifier

    /**
     * Called from failed. The upward move is only scheduled while animationState still holds a
     * TranslateAnimation2. It is posted to the main looper, so it runs on the UI thread 500 ms
     * later.
     */
    private fun hideRealTimePrices() {
        if (animationState.get() is TranslateAnimation2) {
            // Start the upward animation after a short delay
            Handler(Looper.getMainLooper()).postDelayed({
                showAnimateUpwards(this@EVTeldeTraViewModel)
            }, 500)
        }
    }
    /**
     * Created by configure and used as a channel: notify emits stopCharging or a cancelled error,
     * and returnValue is never called on it here.
     */
    private var actionResponse: Promise<Unit, Throwable, Any?>? = null
    /**
     * Set by stoppingChargingFailed and answered with Cancel on sheet dismiss or Force on
     * force-stop; a later failure replaces it.
     */
    private var errorResponse: Promise<EVTeldeTraStoppingFailedCommand, Throwable, Any?>? = null
    /**
     * Set by transactionUnavailable and answered with completeTransaction when the dialog
     * collapses or finishTransaction runs; it is null until then, so those calls do nothing.
     */
    private var transactionUnavailableResponse: Promise<EVTeldeTraProviderCompleteCommand, Throwable, Any?>? = null

    /**
     * For example, while a stop is running (stopInProgress true), a charging update asking for
     * enabled returns here and the button stays loading. Loading and disabled are always applied.
     * waitForCable only chooses which set of three texts goes with the new state.
     */
    private fun updateStopButton(newButtonState: ButtonState, waitForCable: Boolean = false) {
        if (newButtonState == ButtonState.enabled && stopInProgress) {
            return // Do not change state while stopping
        }
        if (waitForCable) {
            buttonState.set(newButtonState)
            cancelButtonDescriptionText.set(resourceProvider.getString(R.string.EV_PROGRESS_WAITING_FOR_CABLE_STOP_DESCRIPTION))
            cancelButtonCancelText.set(resourceProvider.getString(R.string.EV_PROGRESS_WAITING_FOR_CABLE_STOP_BUTTON_TITLE))
            cancelButtonStoppedText.set(resourceProvider.getString(R.string.EV_PROGRESS_WAITING_FOR_CABLE_STOP_BUTTON_STOPPED_TITLE))
        } else {
            buttonState.set(newButtonState)
            cancelButtonDescriptionText.set(resourceProvider.getString(R.string.EV_PROGRESS_STOP_DESCRIPTION))
            cancelButtonCancelText.set(resourceProvider.getString(R.string.EV_PROGRESS_STOP_BUTTON_TITLE))
            cancelButtonStoppedText.set(resourceProvider.getString(R.string.EV_PROGRESS_STOP_BUTTON_STOPPED_TITLE))
        }
    }

    /**
     * Read by handleBackPressEvent and isDraggable; updatedState and didForceStopCharge are the
     * only writers.
     */
    private var canSafelyCloseFlow: Boolean = false // do not allow closing by default

    /**
     * Only pending's cable-waiting branch passes true, which makes the flow unsafe to close; every
     * other caller marks it safe. Each call also launches a coroutine in viewModelScope with the
     * app context.
     */
    private fun updatedState(isWaitingForCableInsert: Boolean = false) {
        canSafelyCloseFlow = !(isWaitingForCableInsert)
        // FIXME: Don't use the AppState here (use an event flow)
        viewModelScope.launch {
            q1_2.f(AppState.context())
        }
    }

    /**
     * Needs a current activity that is a BaseActivity2: the !! and the cast throw otherwise.
     * Cancel only dismisses the dialog, while confirm dismisses it and then runs finishCb.
     */
    private fun warnUnsafeDismissal(finishCb: () -> Unit) {
        Logger.error("[EVProgressFlow]")
        val title = resourceProvider.getString(R.string.EV_PROGRESS_UNSAFE_DISMISSAL_WARNING_TITLE)
        val body = resourceProvider.getString(R.string.EV_PROGRESS_UNSAFE_DISMISSAL_WARNING_BODY)

        val okString = resourceProvider.getString(R.string.EV_PROGRESS_UNSAFE_DISMISSAL_WARNING_CONFIRM)
        val cancelString = resourceProvider.getString(R.string.CANCEL)

        val dialogPresenter = MessageDialogPresenter(
            AppState.activity.get()!! as BaseActivity2,
            AppServices.getSessionService()
        )

        val buttons = listOf(
            DialogButton(
                AppState.context(),
                { dialogPresenter.dismiss() },
                cancelString,
                false
            ),
            DialogButton(
                AppState.context(),
                { closeWarningAndFinish(dialogPresenter, finishCb) },
                okString,
                true
            )
        )

        // The last entry of buttons, the confirm button, is passed as the dialog's distinguished
        // button.
        val dialogViewModel = MessageDialogViewModel(
            AppState.activity.get()!! as Context,
            buttons,
            buttons.last(),
            true,
            0,
            title,
            body,
            false,
            true
        )

        dialogPresenter.showMessageDialogWithActions(dialogViewModel, false, null)
    }

    fun onDismiss() {
        // Goes through the same path as a back press, so an unsafe state still brings up the
        // warning.
        _isCardVisible?.let { handleBackPressEvent(it) }
    }

    /**
     * Always returns true, so the caller never handles the back press on its own. The dismissal
     * event is tracked before the check, even if the user later cancels the warning. When the flow
     * is unsafe to close, the card is hidden only after the user confirms.
     */
    override fun handleBackPressEvent(isCardVisible: ObservableBoolean?): Boolean {
        Tracker.sendEvent(AnalyticsTracker.Event.dismissed(ChargingProduct()))
        if (!canSafelyCloseFlow) {
            warnUnsafeDismissal {
                hideCardVisibility(isCardVisible)
            }
            return true // Consume the event, canceling the dismissal
        } else {
            isCardVisible?.set(false)
        }
        return true
    }

    fun stopEvChargingButtonPressed(view: View) {
        // Uses the same stop path as the widget's Stop action.
        initiateStopEvCharging()
    }

    /**
     * Hides the card, then completes any pending transaction-unavailable promise so the flow can
     * finish the transaction.
     */
    private fun finishTransaction(isCardVisible: ObservableBoolean?) {
        Logger.debug("[EVProgressFlow] $isCardVisible")
        isCardVisible?.set(false)
        transactionUnavailableResponse?.returnValue(EVTeldeTraProviderCompleteCommand.completeTransaction)
    }

    fun faqButtonPressed() {
        navigationController.push(
            DaldaTraDialog(navigationController, ke_2.b(FaqCategory.CHARGING)),
            true
        )
    }

    override fun closeMode(): CloseMode {
        return CloseMode.CLOSE
    }

    /**
     * The connector must be stored here before any status callback, since those return early
     * without it. The stop button is enabled at once, before the station lookup returns. The
     * header title joins the charger string and the connector id, for example "<EV_CHARGER> 2" for
     * connector 2.
     */
    override fun configure(
        chargerId: EVIdentifier,
        connector: EVConnector,
        chargingStationId: EVIdentifier
    ): Promise<Unit, Throwable, Any?> {
        Logger.debug("[EVProgressFlow] chargerId: $chargerId, connectorId: ${connector.connectorId}")
        val promise = Promise<Unit, Throwable, Any?>()
        actionResponse = promise
        // FIXME: Add evSource from session here!
        val evSource = if (isRoaming) EVSource.Roaming else EVSource.OK
        this.connector = connector
        // Both the compose header and the popover header are filled when the lookup delivers; a
        // null station leaves smallTitle empty.
        pageComponent.resolveChargingStation(chargingStationId, evSource).onMainValue { station ->
            composeState.stateUpdateHeaderInfo(
                title = resourceProvider.getString(R.string.EV_CHARGER) + " " + connector.connectorId,
                subtitle = connector.chargingSpeed?.label().orEmpty(),
                subtitle2 = station?.name.orEmpty()
            )
            daldaTraHeaderStateFlow.update {
                it.copy(
                    title = resourceProvider.getString(R.string.EV_CHARGER) + " " + connector.connectorId,
                    subSubtitle = connector.chargingSpeed?.label().orEmpty(),
                    smallTitle = station?.name.orEmpty()
                )
            }
        }
        updateStopButton(ButtonState.enabled)
        return promise
    }

    override fun onDialogState(dialogState: DialogState) {
        // A collapsed dialog counts as cancelling: the flow gets a cancelled error and any pending
        // transaction completion is resolved.
        if (dialogState is CollapsedDialogState) {
            actionResponse?.notify(Result.error<EVTeldeTraProviderCommand, Throwable>(EVTeldeTraProviderError.cancelled()))
            transactionUnavailableResponse?.returnValue(EVTeldeTraProviderCompleteCommand.completeTransaction)
            Tracker.sendEvent(AnalyticsTracker.Event.dismissed(ChargingProduct()))
        }
    }

    override fun onCardItemResume(
        hideSoftKeyboard: CardItemState?,
        dialogState: DialogState?,
        previousHeaderState: DaldaTraHeaderState?
    ) {
        // Runs on every resume, but the widget action is consumed the first time, so only the
        // screen view repeats.
        Tracker.showScreen(AnalyticsTracker.Screen.teldeTra)
        handleWidgetAction()
    }

    /**
     * Clears evAction after reading it, so a later resume cannot replay Stop. The stop runs 1.5 s
     * later in viewModelScope and only takes effect if the button is enabled by then. Any other
     * action is simply cleared.
     */
    private fun handleWidgetAction() {
        evAction?.let {
            when (it) {
                EVAction.Stop -> {
                    viewModelScope.launch {
                        delay(1500L)
                        initiateStopEvCharging()
                    }
                }
                else -> {}
            }
            evAction = null
        }
    }

    private fun initiateStopEvCharging() {
        Logger.debug("[EVProgressAnimation]")
        // This gate drops taps while the button is disabled (cable removal or finished) or loading
        // (stop already sent).
        if (buttonState.get()?.buttonEnabled == true) {
            // Marked once the stop is sent: from then on, charging() updates are ignored until a
            // stop failure or a dismissed error sheet clears it.
            stopInProgress = true
            updateStopButton(ButtonState.loading)
            actionResponse?.notify(Result.success<EVTeldeTraProviderCommand, Throwable>(EVTeldeTraProviderCommand.stopCharging))
        }
    }

    /**
     * Clearing stopInProgress here lets the next charging or status update re-enable the stop
     * button.
     */
    override fun onErrorBottomSheetDismiss() {
        errorResponse?.returnValue(EVTeldeTraStoppingFailedCommand.Cancel)
        stopInProgress = false
        _errorBottomSheetState.update { current -> current.copy(showErrorBottomSheet = false) }
    }

    /**
     * Marks the flow safe to close before answering Force, and the sheet is then hidden.
     * stopInProgress is left as it is.
     */
    override fun onForceStopChargingClicked() {
        Tracker.sendEvent(AnalyticsTracker.Event.charging(ForceStopClicked(_errorBottomSheetState.value.source.name)))
        didForceStopCharge()
        errorResponse?.returnValue(EVTeldeTraStoppingFailedCommand.Force)
        _errorBottomSheetState.update { current -> current.copy(showErrorBottomSheet = false) }
    }

    override fun charging(details: ChargingDetails) {
        Logger.debug("[EVProgressAnimation] $details")
        // Stops the button from flipping back to enabled and the charging animation from being
        // queued while the stop is being handled.
        if (stopInProgress) {
            Logger.debug("recived charging state after stop was requested and in process -> ignore.")
            return
        }
        val connector = connector
        if (connector == null) {
            Logger.error("Connector not configured")
            return
        }
        val effect = details.chargeAmount
        val updated = effect?.date ?: Date()
        infoUpdate.set(nd_2.B(updated))
        // Watt-hours are divided by 1000.0 before formatting, so 12500 Wh is passed on as 12.5 and
        // shown with " kWh".
        infoAmount.set(effect?.let { "${od.b(it.wattHourDelivered / 1000.0)} kWh" } ?: "-")
        // totalPrice is divided by 100 before formatting and " kr." is appended; a null effect or
        // a null price both show "-".
        infoPrice.set(effect?.let { it.totalPrice?.let { price -> "${od.b(price / 100)} kr." } ?: "-" } ?: "-")
        Logger.debug("[ChargingInfo] $effect")
        infoLoading.set(effect == null)
        updateStopButton(ButtonState.enabled)
        stateLabel.set(details.getProgressTitle(connector = connector, context = AppState.context()))
        standLabel.set(details.getProgressSubtitle(connector = connector, context = AppState.context()))
        animationSequenceQueue.queueState(ChargingAnimationState.instance)
        updatedState(false)
    }

    override fun pending(state: EVChargingStatusSingleton) {
        Logger.debug("[EVProgressAnimation] $state")
        val connector = connector
        if (connector == null) {
            Logger.error("Connector not configured")
            return
        }
        infoUpdate.set(nd_2.B(Date()))
        // EVChargingStatusChoice.second waits for the cable: the button shows the cable-stop texts
        // and the flow becomes unsafe to close. Unit and Scheduled states show a spinner with the
        // normal stop texts.
        val animationState = when (state) {
            EVChargingStatusChoice.second -> {
                stateLabel.set(state.getProgressTitle(connector = connector, context = AppState.context()))
                standLabel.set(state.getProgressSubtitle(connector = connector, context = AppState.context()))
                updateStopButton(ButtonState.enabled, waitForCable = true)
                updatedState(true)
                AwaitingPluginAnimationState.instance
            }
            is EVChargingStatusUnit, is Scheduled -> {
                stateLabel.set(state.getProgressTitle(connector = connector, context = AppState.context()))
                standLabel.set(state.getProgressSubtitle(connector = connector, context = AppState.context()))
                updateStopButton(ButtonState.enabled)
                updatedState(false)
                LoadSpinnerAnimationState.instance
            }
            // EVChargingStatusChoice.first (remove the cable); the status base is a plain class,
            // so Kotlin asks for else here.
            else -> {
                stateLabel.set(state.getProgressTitle(connector = connector, context = AppState.context()))
                standLabel.set(state.getProgressSubtitle(connector = connector, context = AppState.context()))
                // The stop button stays disabled once the cable is to be removed.
                updateStopButton(ButtonState.disabled)
                updatedState(false)
                FullAnimationStateC.instance
            }
        }

        animationSequenceQueue.queueState(animationState)
    }

    override fun isCardItemIntermediate(): Boolean = false

    /**
     * The returned promise stays open until the user dismisses the sheet (Cancel) or taps
     * force-stop (Force).
     */
    override fun stoppingChargingFailed(error: EVChargingRequestError, source: EVSource): Promise<EVTeldeTraStoppingFailedCommand, Throwable, Any?> {
        val promise = Promise<EVTeldeTraStoppingFailedCommand, Throwable, Any?>()
        Logger.debug("Charge stop failure for OK charger")
        Tracker.showScreen(AnalyticsTracker.Screen.OKStopError)
        errorResponse = promise
        // Rebuilds the whole state from its positional arguments: the source, true to show the
        // sheet, and the error code as text.
        _errorBottomSheetState.update { ErrorBottomSheetUiState(source, true, error.code.toString()) }
        return promise
    }

    override fun isDraggable(): Boolean? {
        // Mirrors canSafelyCloseFlow, so the card cannot be dragged away while waiting for the
        // cable.
        return canSafelyCloseFlow
    }

    override fun isFinishing(): Boolean? {
        return null
    }

    /**
     * Starts the plain-text send intent directly from the view's context, using the share_message
     * string.
     */
    fun shareButtonPressed(view: View) {
        val context = view.context
        Tracker.sendEvent(AnalyticsTracker.Event.uiClick(PetrolFeature.INSTANCE))
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_message))
        sendIntent.type = "text/plain"
        context.startActivity(sendIntent)
    }

    fun didForceStopCharge() {
        // After a force-stop, back and drag close the card without the warning.
        canSafelyCloseFlow = true
    }

    override fun stoppedCharging() {
    }

    /**
     * Keeps the button in its loading spinner and queues ErrorAnimationStateB while the stop is
     * carried out.
     */
    override fun stoppingCharging() {
        Logger.debug("[EVProgressAnimation] [EVProgressFlow] ")
        infoUpdate.set(nd_2.B(Date()))

        animationSequenceQueue.queueState(ErrorAnimationStateB.instance)

        updateStopButton(ButtonState.loading)
        updatedState(false)
    }

    override fun stoppingChargingFailed() {
        Logger.debug("[EVProgressAnimation] [EVProgressFlow] ")
        infoUpdate.set(nd_2.B(Date()))
        // Must come before updateStopButton: while stopInProgress is still true, the enabled
        // request would be dropped.
        stopInProgress = false
        updateStopButton(ButtonState.enabled)
        animationSequenceQueue.queueState(ErrorAnimationState.instance)
        updatedState(false)
    }

    /**
     * A PlugInsertTimeoutState (aliased StopReason) is passed to failed, which sets the same
     * labels again, queues the error animation and hides real-time prices. Cancelled queues the
     * stopped animation, and Stopped, Unknown and WaitForReceipt queue the full one.
     */
    override fun completed(state: EVChargingStatusLeaf) {
        Logger.debug("[EVProgressAnimation] $state")
        val connector = connector
        if (connector == null) {
            Logger.error("Connector not configured")
            return
        }
        updateStopButton(ButtonState.disabled)
        infoUpdate.set(nd_2.B(Date()))
        chargingStopped.set(true)
        stateLabel.set(state.getProgressTitle(connector = connector, context = AppState.context()))
        standLabel.set(state.getProgressSubtitle(connector = connector, context = AppState.context()))

        when (state) {
            StopReason -> {
                failed(state)
            }
            CancelledState -> {
                animationSequenceQueue.queueState(StoppedAnimationState.instance)
            }
            StoppedState,
            UnknownState,
            EndedState
            -> {
                animationSequenceQueue.queueState(FullAnimationState.instance)
            }
        }

        updatedState(false)
    }

    /**
     * Reached directly from the flow or through completed. Only this path schedules the upward
     * move by calling hideRealTimePrices.
     */
    override fun failed(state: EVChargingStatusLeaf) {
        Logger.debug("[EVProgressAnimation] $state")
        val connector = connector
        if (connector == null) {
            Logger.error("Connector not configured")
            return
        }
        updateStopButton(ButtonState.disabled)
        infoUpdate.set(nd_2.B(Date()))
        chargingStopped.set(true)
        stateLabel.set(state.getProgressTitle(connector = connector, context = AppState.context()))
        standLabel.set(state.getProgressSubtitle(connector = connector, context = AppState.context()))
        animationSequenceQueue.queueState(ErrorAnimationState.instance)

        updatedState(false)

        hideRealTimePrices()
    }

    /**
     * Looks like charging for the button and animation, but only the update time changes on the
     * info card; amount and price keep their last values.
     */
    override fun suspended(state: EVChargingEffectState) {
        Logger.debug("[EVProgressAnimation] $state")
        val connector = connector
        if (connector == null) {
            Logger.error("Connector not configured")
            return
        }
        updateStopButton(ButtonState.enabled)
        infoUpdate.set(nd_2.B(Date()))
        stateLabel.set(state.getProgressTitle(connector = connector, context = AppState.context()))
        standLabel.set(state.getProgressSubtitle(connector = connector, context = AppState.context()))
        animationSequenceQueue.queueState(ChargingAnimationState.instance)
        updatedState(false)
    }

    /**
     * Creates a new promise on every call and drops the previous one, so only the latest is
     * resolved by a collapse or by finishTransaction.
     */
    override fun transactionUnavailable(): Promise<EVTeldeTraProviderCompleteCommand, Throwable, Any?> {
        Logger.debug("[EVProgressFlow] [EVProgressFlow] ")
        updateStopButton(ButtonState.disabled)
        infoUpdate.set(nd_2.B(Date()))
        chargingStopped.set(true)
        stateLabel.set(resourceProvider.getString(ObroNoR.string.ev_charging_progress_state_label))
        standLabel.set(resourceProvider.getString(ObroNoR.string.ev_charging_progress_stand_label))
        animationSequenceQueue.queueState(ErrorAnimationState.instance)
        transactionUnavailableResponse = Promise()
        updatedState(false)
        // Not null here, since it was assigned two lines above on the same thread.
        return transactionUnavailableResponse!!
    }

    override fun unavailable() {
        Logger.debug("[EVProgressAnimation] [EVProgressFlow] ")
        infoUpdate.set(nd_2.B(Date()))
        updateStopButton(ButtonState.enabled)
        // Only stateLabel changes; standLabel keeps whatever the previous status set.
        stateLabel.set(resourceProvider.getString(R.string.EV_PROGRESS_UNAVAILABLE_TITLE))
        animationSequenceQueue.queueState(ChargingAnimationState.instance)
        updatedState(false)
    }

    override fun setPopoverVisibilityObservable(isCardVisible: ObservableBoolean?) {
        // Stored so onDismiss can take the same path as the back button.
        _isCardVisible = isCardVisible
    }

    override fun outro(outroCallback: () -> Unit) {
        Logger.debug("[EVProgressFlow] $outroCallback")
        // The callback is not called here: it is handed to the sequencer, which is asked to stop.
        animationSequenceQueue.onFinished = (outroCallback)
        animationSequenceQueue.stopRequested = (true)
    }

    companion object {
        /** PopoverCallback 1: the header's FAQ button. */
        @JvmStatic
        fun onFaqButtonPressed(viewModel: EVTeldeTraViewModel) {
            viewModel.faqButtonPressed()
        }

        /** PopoverCallback's other kinds: the card is hidden once the user confirms closing. */
        @JvmStatic
        fun hideCardVisibility(isCardVisible: ObservableBoolean?) {
            isCardVisible?.set(false)
        }

        /** PopoverTask 0: the upward animation, 500 ms after the real-time prices are hidden. */
        @JvmStatic
        fun showAnimateUpwards(viewModel: EVTeldeTraViewModel) {
            viewModel.animateUpwards.set(true)
        }

        /** PopoverExecutable's other kinds: the warning's confirm button closes it, then finishes. */
        @JvmStatic
        fun closeWarningAndFinish(dialogPresenter: MessageDialogPresenter, finishCb: () -> Unit) {
            // Dismisses the warning before finishCb hides the card.
            dialogPresenter.dismiss()
            finishCb()
        }
    }
}
