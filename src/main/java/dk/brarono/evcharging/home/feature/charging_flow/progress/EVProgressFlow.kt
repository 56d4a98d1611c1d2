package dk.brarono.evcharging.home.feature.charging_flow.progress

import analytics2.AnalyticsTracker
import app.charging2.HomeChargingRepository
import app.charging2.RennoFenFlowFactory
import app.chart.data.TorriLorPoller
import app.evcharging.model.ChargingDetails
import app.evcharging.model.ChargingEffectResult
import app.evcharging.model.ChargingEffectStatus
import app.evcharging.model.EVChargingStatusChoice
import app.evcharging.model.EVChargingStatusUnit
import app.evcharging.model.EVIdentifier
import app.evcharging.model.Scheduled
import app.evcharging.model.StopReasonMapper
import app.evcharging.model.UnknownState
import app.logging2.Logger2
import app.teldetra.ChargingActionKind
import app.teldetra.ChargingEndEvent
import app.teldetra.CompletedProgressState
import app.teldetra.FailedState
import app.teldetra.OutroState
import app.teldetra.PendingState
import app.teldetra.ProgressFlowCollector
import app.teldetra.ProgressIdleEvent
import app.teldetra.ReceiptEvent
import app.teldetra.RennoFenPriceDetails
import app.teldetra.SessionStatusChangedEvent
import app.teldetra.SuspendedState
import app.ui.components.EndAlignedLayout
import com.google.android.gms.internal.mlkit_vision_barcode.bd_2
import com.google.android.gms.internal.mlkit_vision_barcode.dd_2
import dk.brarono.evcharging.home.model.analytics.RennoFenAnalyticsTracker
import dk.brarono.evcharging.shared.entities.EVChargingStatus
import dk.brarono.evcharging.shared.entities.SessionStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import teldetra.TeldeTraState
import kotlin.coroutines.CoroutineContext

/**
 * The progress of one home charge: it follows the charge's transaction, connector and prices,
 * turns session status changes, the user's stop and the receipt into the page state
 * ([buttonState]) and queues the matching animation ([progressState]). [sessionId] is the charge's
 * status token and [transactionId] its charging token.
 */
class EVProgressFlow internal constructor(
    @JvmField val chargingComponent: RennoFenFlowFactory,
    private val torriLorPoller: TorriLorPoller,
    @JvmField val stationId: EVIdentifier,
    @JvmField val chargerId: EVIdentifier,
    @JvmField val connectorIndex: Int,
    @JvmField val sessionId: String,
    @JvmField val transactionId: String,
    private val tracker: AnalyticsTracker,
) {
    /** Where the observers and the animation steps run. */
    val scope: CoroutineContext = Dispatchers.Default

    internal val progressState = ProgressAnimationQueue()

    @JvmField
    internal val buttonState = MutableStateFlow(
        RennoFenProgressPage(
            stopButtonState = RennoFenProgressViewModel.ButtonState.disabled,
            priceDetailsState = RennoFenPriceDetails(EndAlignedLayout.instance, ProgressIdleEvent.INSTANCE),
            status = null,
            connector = null,
            animationParams = null,
            scheduleEnabled = false
        )
    )
    internal val buttonStateFlow: StateFlow<RennoFenProgressPage> = buttonState.asStateFlow()
    internal val priceFlow: Flow<RennoFenPriceDetails> =
        buttonState.map { it.priceDetailsState }.distinctUntilChanged()

    /** Set once the receipt is asked for, so a stop and a finished status poll only once. */
    private var receiptRequested = false

    /** The charge's transaction: each emission (null when it is gone) goes to [handleEvent]. */
    suspend fun observeSessionStatus() {
        chargingComponent.transactionsFlow
            .map { transactions -> transactions.firstOrNull { it.chargingToken == transactionId } }
            .collect(ProgressFlowCollector(this, 1))
    }

    /** The charger's connectors (the lookup hands on the charger itself) as its load state, into the page's connector. */
    suspend fun observeConnector() {
        (chargingComponent.observeCharger(stationId, chargerId) as Flow<Any?>).map { app.common.ChargerLoaded(it) }.collect(ConnectorCollector(this))
    }

    /** The electricity prices of the station's charger, into the page's price details. */
    suspend fun observeStation() {
        // The station's pricing (by its pricing id), as the schedule's and the start's prices read it
        val station = chargingComponent.getStation(stationId) ?: return
        chargingComponent.observePricing(station.evPricingId).collect(PricingCollector(this))
    }

    /**
     * Shows [state] on the page: the status, the stop button it allows and its animation.
     */
    suspend fun updateUi(state: dd_2) {
        Logger2.AutoStartLogger.verbose("[RennoFenProgress] $state")
        when (state) {
            ChargingActionKind.STOP_FAILED -> tracker.trackEvent(RennoFenAnalyticsTracker.Event.stopFailure)
            ChargingActionKind.RECEIPT_FAILED -> tracker.trackEvent(RennoFenAnalyticsTracker.Event.torriLorFailure)
            is OutroState -> tracker.trackEvent(RennoFenAnalyticsTracker.Event.torriLor)
        }
        progressState.queue(
            when (state) {
                is PendingState -> ProgressAnimation.AWAITING_PLUGIN
                is TeldeTraState -> ProgressAnimation.CHARGING
                is SuspendedState -> ProgressAnimation.FULL
                is CompletedProgressState, is OutroState -> ProgressAnimation.OUTRO
                else -> ProgressAnimation.ERROR
            }
        )
        buttonState.update {
            it.copy(
                status = state,
                stopButtonState = if (canStop(state)) {
                    RennoFenProgressViewModel.ButtonState.enabled
                } else {
                    RennoFenProgressViewModel.ButtonState.disabled
                }
            )
        }
    }

    /** A charge can be stopped while it is pending, charging or suspended, or after a failed stop. */
    private fun canStop(state: dd_2?): Boolean =
        state is PendingState || state is TeldeTraState || state is SuspendedState ||
            state == ChargingActionKind.STOP_FAILED

    private suspend fun onEvent(event: bd_2) {
        Logger2.AutoStartLogger.verbose("[EVProgressFlow] Event: $event")
        when (event) {
            is SessionStatusChangedEvent -> {
                // A completed, failed or receipt state is final: later statuses are ignored.
                val current = buttonState.value.status
                if (current is CompletedProgressState || current is FailedState || current is OutroState) return
                stateOf(event.newStatus)?.let { updateUi(it) }
            }
            is ReceiptEvent -> fetchReceipt()
            is ChargingEndEvent -> stopCharging()
        }
    }

    /**
     * The page state of a session status, or null when the status keeps the current state. A
     * finished charge without a stop reason of its own goes on to the receipt.
     */
    private suspend fun stateOf(status: EVChargingStatus.SessionStatus): dd_2? = when (status) {
        EVChargingStatus.SessionStatus.pending -> PendingState(EVChargingStatusChoice.second)
        EVChargingStatus.SessionStatus.waitingForCharge -> PendingState(EVChargingStatusUnit.instance)
        is EVChargingStatus.SessionStatus.scheduled -> PendingState(Scheduled(null, null, status.chargeAmount))
        EVChargingStatus.SessionStatus.removeCable -> PendingState(EVChargingStatusChoice.first)
        is EVChargingStatus.SessionStatus.charging ->
            TeldeTraState(ChargingDetails(status.chargeAmount, status.scheduledEnd, null))
        is EVChargingStatus.SessionStatus.chargingSuspended -> SuspendedState(ChargingEffectResult(status.chargeAmount))
        is EVChargingStatus.SessionStatus.chargingSuspendedAwaitingAutomaticUnlock ->
            SuspendedState(ChargingEffectStatus(status.chargeAmount))
        is EVChargingStatus.SessionStatus.finished -> when (val reason = status.stopReason) {
            null,
            EVChargingStatus.StopReason.transactionStopped,
            EVChargingStatus.StopReason.stoppedBySuccesfulStopRequest -> {
                fetchReceipt()
                null
            }
            else -> CompletedProgressState(StopReasonMapper.toState(reason))
        }
        is EVChargingStatus.SessionStatus.error ->
            FailedState(status.stopReason?.let { StopReasonMapper.toState(it) } ?: UnknownState)
        else -> {
            Logger2.AutoStartLogger.verbose("[EVProgressFlow] status kept for $status")
            null
        }
    }

    /** The user's stop: sends the stop request; its result goes to [ProgressFlowCollector]. */
    private suspend fun stopCharging() {
        if (!canStop(buttonState.value.status)) {
            Logger2.AutoStartLogger.verbose("[EVProgressFlow] stop ignored in ${buttonState.value.status}")
            return
        }
        tracker.trackEvent(RennoFenAnalyticsTracker.Event.stop)
        buttonState.update { it.copy(stopButtonState = RennoFenProgressViewModel.ButtonState.loading) }
        progressState.queue(ProgressAnimation.LOAD_SPINNER)
        (chargingComponent as HomeChargingRepository).stopComponent
            .stopHomeCharger(transactionId, true)
            .collect(ProgressFlowCollector(this, 2))
    }

    /** Polls for the charge's quick receipt; the results go to [ProgressFlowCollector]. */
    private suspend fun fetchReceipt() {
        if (receiptRequested) return
        receiptRequested = true
        torriLorPoller.startPolling(transactionId) { done ->
            Logger2.AutoStartLogger.verbose("[EVProgressFlow] receipt polling done: $done")
        }
        torriLorPoller.errorFlow.collect(ProgressFlowCollector(this, 0))
    }

    companion object {
        @JvmStatic
        suspend fun handleEvent(flow: EVProgressFlow, event: bd_2) = flow.onEvent(event)
    }
}
