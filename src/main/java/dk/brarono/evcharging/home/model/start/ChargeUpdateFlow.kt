package dk.brarono.evcharging.home.model.start

import app.analytics.flows.RequestComponent
import app.common.ValueProvider
import app.logging2.Logger2
import dk.brarono.evcharging.home.entities.RennoFenUpdateRequest
import dk.brarono.oknetwork.error.NetworkErrorHandler2
import kotlinx.coroutines.flow.FlowCollector
import java.util.Date

/**
 * The update request of ChargingRepository.updateCharge as the flow builder's block: on each
 * collection it sends the new schedule of the charge [chargingToken] and emits one load state,
 * ChargerLoaded(Unit) or ErrorState.
 */
class ChargeUpdateFlow(
    private val requestComponent: RequestComponent,
    private val chargingToken: String,
    private val scheduledStart: Date?,
    private val scheduledEnd: Date?,
) : suspend (FlowCollector<ValueProvider<*>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ValueProvider<*>>) {
        Logger2.AutoStartLogger.verbose("[HomeChargeUpdate] prepare req")
        val request = RennoFenUpdateRequest(scheduledStart = scheduledStart, scheduledEnd = scheduledEnd)
        val requestErrorHandler = requestComponent.requestErrorHandlerProvider.get() as NetworkErrorHandler2
        Logger2.AutoStartLogger.verbose("[HomeChargeUpdate] make req")
        collector.emit(
            requestComponent.requestState(requestErrorHandler) {
                requestComponent.api.updateSchedule(chargingToken, request)
            }
        )
    }
}
