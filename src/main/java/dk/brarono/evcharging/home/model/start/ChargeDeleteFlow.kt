package dk.brarono.evcharging.home.model.start

import app.analytics.flows.RequestComponent
import app.common.ValueProvider
import app.logging2.Logger2
import dk.brarono.oknetwork.error.NetworkErrorHandler2
import kotlinx.coroutines.flow.FlowCollector

/**
 * The delete request of ChargingRepository.deleteCharge as the flow builder's block: on each
 * collection it deletes the schedule of the charge [chargingToken] and emits one load state,
 * ChargerLoaded(Unit) or ErrorState (also when there is no token: no request is sent then).
 */
class ChargeDeleteFlow(
    private val requestComponent: RequestComponent,
    private val chargingToken: String?,
) : suspend (FlowCollector<ValueProvider<*>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ValueProvider<*>>) {
        Logger2.AutoStartLogger.verbose("[HomeChargeDelete] make req")
        val requestErrorHandler = requestComponent.requestErrorHandlerProvider.get() as NetworkErrorHandler2
        collector.emit(
            requestComponent.requestState(requestErrorHandler) {
                requestComponent.api.deleteSchedule(requireNotNull(chargingToken) { "chargingToken" })
            }
        )
    }
}
