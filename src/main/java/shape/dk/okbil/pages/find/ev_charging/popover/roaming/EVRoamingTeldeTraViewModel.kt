/*
 * Runs the roaming EV charging progress popover: it takes charging-status callbacks from the
 * charging flow, exposes observable fields and state flows to the layout, and reports user
 * decisions back through promises. configure stores a fresh promise in actionResponse and returns
 * it. The stop button, a delayed widget stop and a drag-to-collapse later notify that same promise
 * with either a stop command or a cancelled error. A failed stop opens an error bottom sheet and
 * returns a second promise, which the sheet's dismiss or force-stop buttons resolve. Closing is
 * gated by canSafelyCloseFlow, which stays false until the first charging callback; until then,
 * dismissing asks for confirmation first.
 */
package shape.dk.okbil.pages.find.ev_charging.popover.roaming

import android.content.Intent
import android.view.View
import android.view.animation.Animation
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.common.BaseActivity2
import app.action.ChargingProduct
import app.action.EventDispatcher
import app.action.ForceStopClicked
import app.action.PetrolFeature
import app.animation.AnimationWrapper
import app.animation.FrameTransitionListener
import app.animation.LottieAnimationParams
import app.animation.TranslateAnimation2
import app.bindings.AppContext
import app.evcharging.model.ChargingDetails
import app.evcharging.model.EVChargingEffectState
import app.evcharging.model.EVChargingStatusLeaf
import app.evcharging.model.EVChargingStatusSingleton
import app.evcharging.model.EVIdentifier
import collections.CollectionUtils
import collections.CollectionUtils as ListUtils2
import com.google.android.gms.internal.mlkit_vision_barcode.ke_2
import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import com.google.android.gms.internal.mlkit_vision_barcode.q1_2
import app.di2.AppComponent
import dialogs.CardItemState
import dialogs.DaldaTraItem
import dialogs.DialogButton
import dialogs.DialogState
import dialogs.DragToCollapsedState
import dialogs.MessageDialogViewModel
import dialogs.NavigationIdentifier
import dialogs.PopoverNavigator
import dk.brarono.common.ui.layouts.dialogs.CloseMode
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.evcharging.shared.entities.EVConnector
import dk.brarono.evcharging.shared.entities.EVSource
import dk.brarono.feature.common.faq.domain.FaqCategory
import dk.brarono.okbilistkit.R
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import app.dispatch3.EvChargingProvider
import app.daldatra.DaldaTraDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Date
import app.logging2.Logger2
import app.popover.DaldaTraHeaderState
import app.dialogs.MessageDialogPresenter
import app.wash.api.ServiceLocator
import app.chargers.newStringResource
import app.chargers.setStringField
import animation2.AnimationSequencer
import animation2.ChargingAnimationState
import app.services.AppServices
import shape.dk.okbil.pages.find.ev_charging.popover.EVTeldeTraPageComponent
import shape.dk.okbil.pages.find.ev_charging.popover.EVTeldeTraPageComponentProtocol
import shape.dk.okbil.pages.find.ev_charging.popover.ev.EVChargingErrorViewModel
import shape.dk.okbil.pages.find.ev_charging.popover.ev.ErrorBottomSheetUiState
import shape.dk.okbil.pages.find.ev_charging.popover.progress.EVTeldeTraComposeState
import shape.dk.okbil.pages.find.ev_charging.popover.progress.EVTeldeTraComposeStateImpl
import shape.dk.okbil.pages.find.ev_charging.popover.progress.label
import torsaria.definitions.ev.EVAction
import torsaria.flowcomponents.ev.progress.EVTeldeTraProviderCommand
import torsaria.flowcomponents.ev.progress.EVTeldeTraProviderCompleteCommand
import torsaria.flowcomponents.ev.progress.EVTeldeTraProviderError
import torsaria.flowcomponents.ev.progress.EVTeldeTraStoppingFailedCommand
import torsaria.flowcomponents.ev.requests.EVChargingRequestError
import animation.ViewIdsProvider

/**
 * evAction is a var so handleWidgetAction can clear it once it has been acted on. navigation is
 * used only to push the FAQ dialog.
 */
class EVRoamingTeldeTraViewModel(
    private val daldaTraNavigationInterface: PopoverNavigator,
    private var evAction: EVAction? = null,
) : ViewModel(),
    DaldaTraItem,
    EvChargingProvider,
    EVChargingErrorViewModel {
    /**
     * evAction defaults to null, which handleWidgetAction treats as having nothing to do.
     */
    interface Factory {
        fun create(
            navigationController: PopoverNavigator,
            evAction: EVAction? = null
        ): EVRoamingTeldeTraViewModel
    }

    /**
     * Holds the observable given to setPopoverVisibilityObservable; onDismiss does nothing while
     * it is null.
     */
    private var _isCardVisible: ObservableBoolean? = null

    /**
     * The promise returned by configure. It is never given a return value here; the stop command
     * and the cancellation error are sent to it as notifications.
     */
    private var actionResponse: Promise<Unit, Throwable, Any?>? = null
    /**
     * Starts false and becomes true only through updatedState, which charging() calls. It decides
     * both whether the card can be dragged and whether a back press shows the unsafe-dismissal
     * warning.
     */
    private var canSafelyCloseFlow: Boolean = false
    private var connector: EVConnector? = null
    /**
     * Set by each stoppingChargingFailed call, replacing any earlier one. It is resolved with
     * Cancel when the error sheet is dismissed and with Force on a force stop.
     */
    private var errorResponse: Promise<EVTeldeTraStoppingFailedCommand, Throwable, Any?>? = null
    /**
     * True from the moment a stop is sent until a stop failure is reported; while true,
     * updateStopButton refuses to switch the button back to enabled.
     */
    var stopInProgress: Boolean = false
    private var transactionUnavailableResponse: Promise<EVTeldeTraProviderCompleteCommand, Throwable, Any?>? = null
    /**
     * The header starts without a shadow and with the info icon, whose click opens the charging
     * FAQ. configure later adds the upper-cased charger id as the subtitle.
     */
    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState> =
        MutableStateFlow(
            DaldaTraHeaderState()
                .run {
                    copy(
                        showShadow = false,
                        rightActionImageIcon = R.drawable.icon_info_icon,
                        resizeRightIcon = true,
                        onFaqButtonClick = { faqButtonPressed() }
                    )
                }
        )

    /**
     * Amount and price start as the text "0", and loading starts true; nothing in this class
     * updates them.
     */
    val infoAmount: ObservableField<String> = ObservableField("0")
    val infoPrice: ObservableField<String> = ObservableField("0")
    val infoUpdate: ObservableField<String> =
        ObservableField(
            nd_2.B(
                Date()
            )
        )
    val infoLoading: ObservableField<Boolean> = ObservableField(true)
    val animationOffsetInDp: ObservableField<Float> = ObservableField(117f)
    var animationState: ObservableField<AnimationWrapper> =
        ObservableField(TranslateAnimation2(null))
    val composeState: EVTeldeTraComposeState = EVTeldeTraComposeStateImpl()
    val viewState: ObservableField<State> = ObservableField()
    val animateUpwards =
        ObservableBoolean(
            false
        )
    val isDividerVisible =
        ObservableBoolean(
            false
        )
    val isInfoCardVisible =
        ObservableBoolean(
            true
        )
    /**
     * Both listeners share animationState and animateUpwards. They differ only in the visibility
     * flag they drive and in their last argument.
     */
    val animateUpAndFadeoutListener: Animation.AnimationListener =
        FrameTransitionListener(
            animationState,
            animateUpwards,
            isInfoCardVisible,
            0
        )
    val animateUpListener: Animation.AnimationListener =
        FrameTransitionListener(
            animationState,
            animateUpwards,
            isDividerVisible,
            1
        )
    /**
     * Fixed to true, so configure always resolves the charging station with EVSource.Roaming.
     */
    private val isRoaming = true

    /**
     * Starts with the Roaming source. stoppingChargingFailed replaces the whole value rather than
     * copying it, while the two sheet buttons only copy it with showErrorBottomSheet set to false.
     */
    private val _errorBottomSheetState = MutableStateFlow(ErrorBottomSheetUiState(EVSource.Roaming))
    override val errorBottomSheetState: StateFlow<ErrorBottomSheetUiState> = _errorBottomSheetState.asStateFlow()

    /**
     * Disabled until configure enables it, so a press before configuration does nothing.
     */
    val buttonState: ObservableField<ButtonState> =
        ObservableField(
            ButtonState.disabled
        )

    var stateLabel: ObservableField<String> = ObservableField()
    var standLabel: ObservableField<String> = ObservableField()
    val chargingStopped: ObservableBoolean = ObservableBoolean(false)
    val cancelButtonDescriptionText: ObservableField<String> =
        ObservableField()
    /**
     * These texts are overwritten by updateStopButton with the standard or the cable-waiting
     * variants.
     */
    val cancelButtonCancelText: ObservableField<String> =
        ObservableField(
            AppContext.getContext().getString(R.string.EV_PROGRESS_STOP_BUTTON_TITLE)
        )
    val cancelButtonStoppedText: ObservableField<String> =
        ObservableField(
            AppContext.getContext()
                .getString(R.string.EV_PROGRESS_STOP_BUTTON_STOPPED_TITLE)
        )

    /**
     * Used only by configure, to resolve the charging station that supplies the address line for
     * the compose header.
     */
    private val pageComponent: EVTeldeTraPageComponentProtocol =
        EVTeldeTraPageComponent(
            ServiceLocator.component().evChargingComponentProvider.get()
        )

    /**
     * animationSequenceQueue gets the charging state in charging() and a stop request in outro().
     * progressAnimationSequence is set up in init with its own animation parameters.
     */
    var animationSequenceQueue = AnimationSequencer()
    var progressAnimationSequence = AnimationSequencer()

    init {
        Logger2.AutoStartLogger.verbose("[EVProgressFlow] init")
        // Sets the Lottie parameters with the marker names "loop_start" and "loop_end".
        progressAnimationSequence.animationParams.set(
            LottieAnimationParams("loop_start", "loop_end", true)
        )
    }

    /**
     * Each call queues the charging animation state again and sets the label without a kWh figure.
     * updatedState() then marks the flow as safe to close, so from here on the card is draggable
     * and back presses skip the warning.
     */
    override fun charging(details: ChargingDetails) {
        animationSequenceQueue.queueState(ChargingAnimationState.instance)
        setStringField(
            R.string.EV_PROGRESS_CHARGING_TITLE_NO_KWH,
            stateLabel
        )
        updatedState()
    }

    override fun closeMode(): CloseMode {
        return CloseMode.CLOSE
    }

    override fun completed(state: EVChargingStatusLeaf) {
    }

    /**
     * Each call replaces actionResponse with a new promise, so notifications go only to the latest
     * caller. The header title and subtitle are set at once; the compose header fills in after the
     * station resolves. Example: chargerId "ab12" with no charging speed and no resolved address
     * gives title "AB12" and two empty subtitles. Enabling the stop button at the end is skipped
     * if a stop is already in progress.
     */
    override fun configure(
        chargerId: EVIdentifier,
        connector: EVConnector,
        chargingStationId: EVIdentifier
    ): Promise<Unit, Throwable, Any?> {
        Logger2.AutoStartLogger.verbose("[EVProgressFlow] chargerId: $chargerId, connectorId: ${connector.effectiveStationNumber}")
        val actionResponse = Promise<Unit, Throwable, Any?>()
        this.actionResponse = actionResponse
        val source = if (isRoaming) EVSource.Roaming else EVSource.OK
        // This callback runs later on the main thread. A null charger or a missing speed label
        // falls back to an empty string instead of failing.
        pageComponent.resolveChargingStation(chargingStationId, source).onMainValue { charger ->
            composeState.stateUpdateHeaderInfo(
                title = chargerId.value.uppercase(),
                subtitle = connector.chargingSpeed?.label() ?: "",
                subtitle2 = charger?.formatAddressLine ?: "",
            )
        }
        this.connector = connector
        daldaTraHeaderStateFlow.update { state ->
            state.copy(
                subtitle = connector.chargerId.value.uppercase(),
            )
        }
        updateStopButton(ButtonState.enabled)
        return actionResponse
    }

    override fun failed(state: EVChargingStatusLeaf) {
    }

    /**
     * Opens the FAQ for the CHARGING category on top of this popover, with the navigator passed in
     * so the dialog can navigate itself.
     */
    fun faqButtonPressed() {
        daldaTraNavigationInterface.push(
            DaldaTraDialog(
                daldaTraNavigationInterface,
                ke_2.b(FaqCategory.CHARGING)
            ),
            true
        )
    }

    /**
     * A null observable skips hiding the card. The completion command is sent only if a
     * transaction-unavailable promise is held.
     */
    internal fun finishTransaction(isCardVisible: ObservableBoolean?) {
        Logger2.AutoStartLogger.verbose("[EVProgressFlow] $isCardVisible")
        isCardVisible?.set(false)
        transactionUnavailableResponse?.returnValue(
            EVTeldeTraProviderCompleteCommand.completeTransaction
        )
    }

    /**
     * Called on every card resume. Clearing evAction at the end makes a widget stop fire once,
     * even if the card resumes again during the delay. After the 1500 ms delay, the stop goes
     * through only if the button is enabled at that moment.
     */
    private fun handleWidgetAction() {
        when (evAction) {
            // a stop requested through the widget runs after a short delay
            EVAction.Stop ->
                viewModelScope.launch {
                    delay(1500)
                    initiateStopEvCharging()
                }

            else -> {
            }
        }
        evAction = null
    }

    /**
     * Always returns true, so the back press is consumed on both paths. The dismissal event is
     * sent before the check, even when the user then cancels the warning. While the flow is
     * unsafe, the card is hidden and the transaction finished only after the user confirms.
     */
    override fun handleBackPressEvent(isCardVisible: ObservableBoolean?): Boolean {
        EventDispatcher.instance.sendEvent(AnalyticsTracker.Event.dismissed(ChargingProduct()))
        if (!canSafelyCloseFlow) {
            warnUnsafeDismissal {
                finishTransaction(isCardVisible)
            }
            return true
        }
        finishTransaction(isCardVisible)
        return true
    }

    /**
     * Only the enabled state has buttonEnabled true, so presses while disabled or already loading
     * are ignored. This keeps a second stop command from being sent. The button shows its spinner
     * before the command goes out.
     */
    private fun initiateStopEvCharging() {
        Logger2.AutoStartLogger.verbose("[EVProgressAnimation]")
        if (buttonState.get()?.buttonEnabled == true) {
            // marked once the stop is sent so later attempts to re-enable the button are ignored
            stopInProgress = true
            updateStopButton(ButtonState.loading)
            actionResponse?.notify(Result.success<EVTeldeTraProviderCommand, Throwable>(EVTeldeTraProviderCommand.stopCharging))
        }
    }

    override fun isCardItemIntermediate(): Boolean {
        return false
    }

    /**
     * The card becomes draggable only once the flow is safe to close.
     */
    override fun isDraggable(): Boolean? {
        return canSafelyCloseFlow
    }

    override fun isFinishing(): Boolean? {
        return null
    }

    /**
     * Records the screen view on each resume, then runs any pending widget action.
     */
    override fun onCardItemResume(
        hideSoftKeyboard: CardItemState?,
        dialogState: DialogState?,
        previousHeaderState: DaldaTraHeaderState?
    ) {
        EventDispatcher.instance.showScreen(AnalyticsTracker.Screen.teldeTra)
        handleWidgetAction()
    }

    /**
     * Only a collapse by dragging is handled; other dialog states are ignored. The cancellation
     * reaches the configure caller as an error notification, followed by the completion command
     * and a dismissal event.
     */
    override fun onDialogState(dialogState: DialogState) {
        if (dialogState is DragToCollapsedState) {
            Logger2.AutoStartLogger.debug("[EVProgressFlow] cancelling")

            actionResponse?.notify(Result.error<EVTeldeTraProviderCommand, Throwable>(EVTeldeTraProviderError.cancelled()))

            transactionUnavailableResponse?.returnValue(
                EVTeldeTraProviderCompleteCommand.completeTransaction
            )
            EventDispatcher.instance.sendEvent(AnalyticsTracker.Event.dismissed(ChargingProduct()))
        }
    }

    /**
     * Goes through the back-press logic, so the unsafe-dismissal warning still applies.
     */
    fun onDismiss() {
        _isCardVisible?.let { handleBackPressEvent(it) }
    }

    /**
     * The promise is resolved before the sheet is hidden. With no pending failure, only the sheet
     * is hidden.
     */
    override fun onErrorBottomSheetDismiss() {
        errorResponse?.returnValue(EVTeldeTraStoppingFailedCommand.Cancel)
        _errorBottomSheetState.update { it.copy(showErrorBottomSheet = false) }
    }

    /**
     * The analytics event carries the name of the sheet's current source, then the failure promise
     * is resolved with Force.
     */
    override fun onForceStopChargingClicked() {
        EventDispatcher.instance.sendEvent(AnalyticsTracker.Event.charging(ForceStopClicked(_errorBottomSheetState.value.source.name)))
        errorResponse?.returnValue(EVTeldeTraStoppingFailedCommand.Force)
        _errorBottomSheetState.update { it.copy(showErrorBottomSheet = false) }
    }

    /**
     * Hands the callback to the animation sequencer as its finish handler and flags a stop
     * request, so the outro's end is left to the sequencer.
     */
    override fun outro(outroCallback: () -> Unit) {
        Logger2.AutoStartLogger.verbose("[EVProgressFlow] $outroCallback")
        animationSequenceQueue.onFinished = outroCallback
        animationSequenceQueue.stopRequested = true
    }

    override val navigationIdentifier: NavigationIdentifier = NavigationIdentifier

    override fun pending(state: EVChargingStatusSingleton) {
    }

    override fun setPopoverVisibilityObservable(isCardVisible: ObservableBoolean?) {
        _isCardVisible = isCardVisible
    }

    /**
     * Sends an analytics click, then starts a plain-text ACTION_SEND intent from the view's own
     * context, carrying the localized share message.
     */
    fun shareButtonPressed(view: View) {
        val context = view.context
        EventDispatcher.instance.sendEvent(
            AnalyticsTracker.Event.uiClick(
                PetrolFeature.INSTANCE
            )
        )
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        val messagetoShare = context.getString(R.string.share_message)
        sendIntent.putExtra(Intent.EXTRA_TEXT, messagetoShare)
        sendIntent.type = "text/plain"
        context.startActivity(sendIntent)
    }

    fun stopEvChargingButtonPressed(view: View) {
        initiateStopEvCharging()
    }

    override fun stoppedCharging() {
    }

    override fun stoppingCharging() {
    }

    /**
     * Roaming always reports stop failures through the overload with an error and a source; this
     * one throws.
     */
    override fun stoppingChargingFailed() {
        throw UnsupportedOperationException("Should not be called in roaming - stoppingChargingFailed(error ..) is used instead")
    }

    /**
     * The returned promise is also kept as errorResponse, so the sheet's buttons can resolve it.
     * Only a definedAPIError with a code supplies errorCode; for example, code 409 becomes "409".
     * Any other error uses the default code of a fresh state for that source. Clearing
     * stopInProgress lets a later updateStopButton(enabled) take effect; the button state itself
     * is not changed here.
     */
    override fun stoppingChargingFailed(error: EVChargingRequestError, source: EVSource): Promise<EVTeldeTraStoppingFailedCommand, Throwable, Any?> {
        val promise = Promise<EVTeldeTraStoppingFailedCommand, Throwable, Any?>()
        Logger2.AutoStartLogger.verbose("Charge stop failure for Roaming charger")
        EventDispatcher.instance.showScreen(AnalyticsTracker.Screen.RoamingStopError)
        errorResponse = promise

        _errorBottomSheetState.update {
            ErrorBottomSheetUiState(
                source = source,
                showErrorBottomSheet = true,
                errorCode = (error as? EVChargingRequestError.definedAPIError)?.code?.toString()
                    ?: ErrorBottomSheetUiState(source).errorCode
            )
        }

        stopInProgress = false
        return promise
    }

    override fun suspended(state: EVChargingEffectState) {
    }

    override fun transactionUnavailable(): Promise<EVTeldeTraProviderCompleteCommand, Throwable, Any?> {
        val promise = Promise<EVTeldeTraProviderCompleteCommand, Throwable, Any?>()
        Logger2.AutoStartLogger.verbose("[EVProgressFlow] [EVProgressFlow] empty for now - setup proper handling")
        return promise
    }

    override fun unavailable() {
    }

    /**
     * Only a request to enable is blocked while a stop is in progress; disabled and loading are
     * always applied. Both branches set the state first and then the three texts. The flag picks
     * the cable-waiting variants over the standard ones.
     */
    private fun updateStopButton(
        state: ButtonState,
        isWaitingForCableInsertion: Boolean = false
    ) {
        if (state == ButtonState.enabled && stopInProgress) {
            return
        }
        if (isWaitingForCableInsertion) {
            buttonState.set(state)
            setStringField(
                R.string.EV_PROGRESS_WAITING_FOR_CABLE_STOP_DESCRIPTION,
                cancelButtonDescriptionText
            )
            setStringField(
                R.string.EV_PROGRESS_WAITING_FOR_CABLE_STOP_BUTTON_TITLE,
                cancelButtonCancelText
            )
            setStringField(
                R.string.EV_PROGRESS_WAITING_FOR_CABLE_STOP_BUTTON_STOPPED_TITLE,
                cancelButtonStoppedText
            )
        } else {
            buttonState.set(state)
            setStringField(
                R.string.EV_PROGRESS_STOP_DESCRIPTION,
                cancelButtonDescriptionText
            )
            setStringField(
                R.string.EV_PROGRESS_STOP_BUTTON_TITLE,
                cancelButtonCancelText
            )
            setStringField(
                R.string.EV_PROGRESS_STOP_BUTTON_STOPPED_TITLE,
                cancelButtonStoppedText
            )
        }
    }

    /**
     * With the default argument, the flow becomes safe to close; passing true makes it unsafe
     * again.
     */
    private fun updatedState(isWaitingForCableInsertion: Boolean = false) {
        canSafelyCloseFlow = !isWaitingForCableInsertion
        viewModelScope.launch {
            q1_2.f(AppContext.getContext())
        }
    }

    /**
     * Needs a current activity that is a BaseActivity2; otherwise the non-null assertion or the
     * cast throws. Cancel only closes the dialog. Confirm closes it and then runs finishCb, so the
     * card is hidden only after the user agrees. The last button in the list, the confirm button,
     * is passed separately to the dialog model.
     */
    private fun warnUnsafeDismissal(finishCb: () -> Unit) {
        Logger2.AutoStartLogger.debug("[EVProgressFlow]")
        val title =
            AppContext.getContext().getString(R.string.EV_PROGRESS_UNSAFE_DISMISSAL_WARNING_TITLE)
        val message =
            newStringResource(
                R.string.EV_PROGRESS_UNSAFE_DISMISSAL_WARNING_BODY,
                "getString(...)"
            )
        val presenter =
            MessageDialogPresenter(
                AppContext.activity.get()!! as BaseActivity2,
                AppServices.getSessionService()
            )
        val buttons =
            CollectionUtils.toList(
                *arrayOf(
                    DialogButton(
                        AppContext.getContext(),
                        {
                            presenter.dismiss()
                        },
                        newStringResource(
                            R.string.CANCEL,
                            "getString(...)"
                        ),
                        false
                    ),
                    DialogButton(
                        AppContext.getContext(),
                        {
                            dismissWarningDialogAndRun(presenter, finishCb)
                        },
                        newStringResource(
                            R.string.EV_PROGRESS_UNSAFE_DISMISSAL_WARNING_CONFIRM,
                            "getString(...)"
                        ),
                        true
                    )
                )
            )
        presenter.showMessageDialogWithActions(
            MessageDialogViewModel(
                AppContext.activity.get()!!,
                buttons,
                ListUtils2.lastItem(buttons),
                true,
                0,
                title,
                message,
                false,
                true
            ),
            false,
            null
        )
    }

    /**
     * Only enabled lets a press start a stop, and only loading shows the stop spinner.
     */
    enum class ButtonState(val buttonEnabled: Boolean, val showStopChargingSpinner: Boolean) {
        enabled(true, false),
        disabled(false, false),
        loading(false, true)
    }

    /**
     * Each state lists the view ids shown for it: the progress content or the loading view.
     */
    sealed class State(override val viewIds: IntArray) : ViewIdsProvider {
        object CONTENT : State(intArrayOf(dk.ok.android.obrono.R.id.ev_progress_content))

        object LOADING : State(intArrayOf(dk.ok.android.obrono.R.id.ev_progress_loading))
    }

    companion object {
        /** The header's info icon (ActionHandler kind 24): opens the charging FAQ. */
        @JvmStatic
        fun roamingProgressCallback(viewModel: EVRoamingTeldeTraViewModel) {
            viewModel.faqButtonPressed()
        }

        /**
         * The warning dialog's cancel: it only closes.
         */
        @JvmStatic
        fun dismissWarningDialog(presenter: MessageDialogPresenter) {
            presenter.dismiss()
        }

        /**
         * The warning dialog closes first, then the confirmed action runs.
         */
        @JvmStatic
        fun dismissWarningDialogAndRun(presenter: MessageDialogPresenter, finishCb: () -> Unit) {
            presenter.dismiss()
            finishCb()
        }
    }
}
