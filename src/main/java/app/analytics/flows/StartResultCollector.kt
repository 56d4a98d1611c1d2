/*
 * Stands between the start-charge request flow and its downstream collector, tracking analytics
 * and rewriting successful results. ChargingRepository.startCharge creates one per collection,
 * passing success and failure events already chosen from the schedule arguments. Each value goes
 * through emit, which tracks successEvent for ChargerLoaded and failureEvent for ErrorState. A
 * successful start response is replaced by a transaction, and any other value is forwarded
 * unchanged.
 */
package app.analytics.flows

import app.common.ChargerLoaded
import app.common.ErrorState
import app.common.ValueProvider
import app.evcharging.model.EVIdentifier
import app.logging2.Logger2
import dk.brarono.evcharging.home.entities.RennoFenStartResponse
import dk.brarono.evcharging.home.entities.RennoFenTransaction
import dk.brarono.evcharging.home.model.analytics.RennoFenAnalyticsTracker
import dk.brarono.evcharging.shared.entities.EVChargingStatus
import kotlinx.coroutines.flow.FlowCollector

/**
 * When collecting a result change the value to [RennoFenTransaction] instead
 * of [RennoFenStartResponse].
 */
class StartResultCollector(
    private val downstream: FlowCollector<ValueProvider<*>>,
    private val repository: ChargingRepository,
    private val successEvent: RennoFenAnalyticsTracker.Event,
    private val station: EVIdentifier,
    private val charger: EVIdentifier,
    private val connectorId: Int,
    private val failureEvent: RennoFenAnalyticsTracker.Event
) : FlowCollector<ValueProvider<*>> {

    override suspend fun emit(value: ValueProvider<*>) {
        // The tracker is read from the repository, so events go to the tracker the repository was
        // built with.
        val tracker = repository.tracker
        val newValue = when (value) {
            is ChargerLoaded -> {
                Logger2.AutoStartLogger.debug("[HomeChargeStart] success: $value")
                tracker.trackEvent(successEvent)
                // A ChargerLoaded reaching this collector must carry an RennoFenStartResponse; any
                // other value makes this cast throw ClassCastException.
                val chargerLoaded = value.value as RennoFenStartResponse
                // The request's station, charger and connector are joined with the response's
                // tokens, with firestoreToken stored as statusToken and the status starting at
                // initial.
                val transaction = RennoFenTransaction(
                    station,
                    charger,
                    connectorId,
                    chargingToken = chargerLoaded.chargingToken,
                    statusToken = chargerLoaded.firestoreToken,
                    EVChargingStatus.SessionStatus.initial
                )
                ChargerLoaded(transaction)
            }
            is ErrorState -> {
                Logger2.AutoStartLogger.debug("[HomeChargeStart] failed: $value")
                tracker.trackEvent(failureEvent)
                value
            }
            // LoadingState2, the only other load state.
            else -> value
        }
        // Each upstream value yields one downstream value in the same order, emitted after any
        // tracking.
        downstream.emit(newValue)
    }
}
