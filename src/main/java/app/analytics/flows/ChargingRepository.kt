package app.analytics.flows

import analytics2.AnalyticsTracker
import app.common.ValueProvider
import dk.brarono.evcharging.home.model.start.ChargeDeleteFlow as SwitchingSuspendLambda
import app.evcharging.model.EVIdentifier
import app.logging2.Logger2
import dk.brarono.evcharging.home.model.analytics.RennoFenAnalyticsTracker
import dk.brarono.evcharging.home.model.start.ChargeStartFlow
import dk.brarono.evcharging.home.model.start.ChargeUpdateFlow
import dk.brarono.oknetwork.error.NetworkErrorHandler2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import java.util.Date

/**
 * @param requestComponent holds the api and the error handling used for the
 * charging requests.
 */
class ChargingRepository(
    val requestComponent: RequestComponent,
    val tracker: AnalyticsTracker,
) {

    /**
     * Returns a flow running the delete request for [chargingToken].
     */
    suspend fun deleteCharge(
        chargingToken: String?,
    ): Flow<ValueProvider<*>> {
        Logger2.AutoStartLogger.debug("[HomeChargeDelete] chargingToken: $chargingToken")

        val action = SwitchingSuspendLambda(
            requestComponent,
            chargingToken,
        )

        // The flow builder is cold, so the delete request only runs when the returned flow is
        // collected, and it runs again on each collection.
        val requestFlow = flow(action)

        return requestFlow.bindTracking(this)
    }

    /**
     * Returns a flow that emits a [app.common.ChargerLoaded] with the started
     * [dk.brarono.evcharging.home.entities.RennoFenTransaction] when the request succeeds.
     * @param stationId the identifier for the station.
     * @param connectorId the number of the connector plug.
     * @param silent when true the error handler does not handle the request errors.
     * @return a flow tracking [RennoFenAnalyticsTracker.Event.newScheduleStartAndEndTime] when
     * [scheduledStart] and [scheduledEnd] are both set,
     * [RennoFenAnalyticsTracker.Event.newScheduleStartTime] when only [scheduledStart] is set,
     * otherwise [RennoFenAnalyticsTracker.Event.start].
     */
    suspend fun startCharge(
        stationId: EVIdentifier,
        chargerId: EVIdentifier,
        connectorId: Int,
        scheduledStart: Date? = null,
        scheduledEnd: Date? = null,
        silent: Boolean = false
    ): Flow<ValueProvider<*>> {
        Logger2.AutoStartLogger.debug(
            "[HomeChargeStart] " +
                "stationId: $stationId, chargerId: $chargerId, connectorId: $connectorId, " +
                "scheduledStart: $scheduledStart, scheduledEnd:  $scheduledEnd"
        )

        // Picks the tracked event pair from the schedule: start and end set gives
        // newScheduleStartAndEndTime/scheduleFailure, only start set gives
        // newScheduleStartTime/scheduleFailure. An end without a start falls through to
        // start/startFailure.
        val (successEvent, failureEvent) = when {
            scheduledStart != null && scheduledEnd != null ->
                RennoFenAnalyticsTracker.Event.newScheduleStartAndEndTime to
                    RennoFenAnalyticsTracker.Event.scheduleFailure

            scheduledStart != null ->
                RennoFenAnalyticsTracker.Event.newScheduleStartTime to
                    RennoFenAnalyticsTracker.Event.scheduleFailure

            else ->
                RennoFenAnalyticsTracker.Event.start to RennoFenAnalyticsTracker.Event.startFailure
        }

        Logger2.AutoStartLogger.verbose(
            "[HomeChargeStart]"
        )
        // The provider must return a NetworkErrorHandler2, otherwise this cast throws.
        // handlingEnabled is set before the flow is built, so ChargeStartFlow receives a handler
        // that already reflects silent.
        val result = requestComponent.requestErrorHandlerProvider.get() as NetworkErrorHandler2
        result.apply {
            handlingEnabled = !silent
        }
        // Nothing is requested here. The start request runs on each collection of the returned
        // flow, and every collection shares this one handler instance.
        val requestFlow = flow(
            ChargeStartFlow(
                requestComponent,
                result,
                silent,
                chargerId,
                connectorId,
                scheduledStart,
                scheduledEnd,
            )
        )

        // Every emitted result passes through a StartResultCollector
        return object : Flow<ValueProvider<*>> {
            // Each collection wraps the caller's collector in a fresh StartResultCollector, so
            // events are tracked once per collected result.
            override suspend fun collect(collector: FlowCollector<ValueProvider<*>>) {
                requestFlow.collect(
                    StartResultCollector(
                        collector,
                        this@ChargingRepository,
                        successEvent,
                        stationId,
                        chargerId,
                        connectorId,
                        failureEvent,
                    )
                )
            }
        }
    }

    /**
     * Returns a [Flow] of [ValueProvider] when
     * [updating a schedule charge][dk.brarono.evcharging.home.entities.RennoFenUpdateRequest].
     */
    suspend fun updateCharge(
        chargingToken: String,
        scheduledStart: Date? = null,
        scheduledEnd: Date? = null,
    ): Flow<ValueProvider<*>> {
        Logger2.AutoStartLogger.debug(
            "[HomeChargeStart] chargingToken: $chargingToken, scheduledStart: " +
                "$scheduledStart, scheduledEnd: $scheduledEnd"
        )

        // Same selection as for a start, with active-charge events. An update without a
        // scheduledStart is tracked as start/startFailure, the same as a plain start.
        val (successEvent, failureEvent) = when {
            scheduledStart != null && scheduledEnd != null ->
                RennoFenAnalyticsTracker.Event.activeChargeScheduleStartAndEndTime to
                    RennoFenAnalyticsTracker.Event.updateFailure

            scheduledStart != null ->
                RennoFenAnalyticsTracker.Event.activeChargeScheduleStartTime to
                    RennoFenAnalyticsTracker.Event.updateFailure

            else ->
                RennoFenAnalyticsTracker.Event.start to RennoFenAnalyticsTracker.Event.startFailure
        }

        Logger2.AutoStartLogger.verbose("[HomeChargeUpdate]")
        // The update request only runs when the returned flow is collected.
        return flow(
            ChargeUpdateFlow(
                requestComponent,
                chargingToken,
                scheduledStart,
                scheduledEnd,
            )
        )
            .bindTracking(this, successEvent, failureEvent)
    }
}
