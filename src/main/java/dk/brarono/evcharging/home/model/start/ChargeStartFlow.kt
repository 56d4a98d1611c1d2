package dk.brarono.evcharging.home.model.start

import app.analytics.flows.RequestComponent
import app.common.ValueProvider
import app.evcharging.model.EVIdentifier
import app.logging2.Logger2
import dk.brarono.evcharging.home.entities.RennoFenStartRequest
import dk.brarono.oknetwork.error.NetworkErrorHandler2
import kotlinx.coroutines.flow.FlowCollector
import java.util.Date

/**
 * The start request of ChargingRepository.startCharge as the flow builder's block: on each
 * collection it starts (or schedules, with [scheduledStart]/[scheduledEnd]) a charge on connector
 * [connectorId] of charger [chargerId] for this device, and emits one load state: ChargerLoaded
 * with the RennoFenStartResponse, or ErrorState. [requestErrorHandler] already carries [silent].
 */
class ChargeStartFlow(
    private val requestComponent: RequestComponent,
    private val requestErrorHandler: NetworkErrorHandler2,
    private val silent: Boolean,
    private val chargerId: EVIdentifier,
    private val connectorId: Int,
    private val scheduledStart: Date?,
    private val scheduledEnd: Date?,
) : suspend (FlowCollector<ValueProvider<*>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ValueProvider<*>>) {
        Logger2.AutoStartLogger.verbose("[HomeChargeStart] prepare req, silent: $silent")
        // The request names this device by its public id; without one the server is sent none.
        val deviceId = requestComponent.deviceIdProvider.publicDeviceId().waitForResult().valueOrNull.orEmpty()
        val request = RennoFenStartRequest(chargerId.value, connectorId, deviceId, scheduledStart, scheduledEnd)
        Logger2.AutoStartLogger.verbose("[HomeChargeStart] make req")
        collector.emit(requestComponent.requestState(requestErrorHandler) { requestComponent.api.startCharging(request) })
    }
}
