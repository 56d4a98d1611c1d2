/*
 * Decides what a connector lookup result means for the current station and stores the outcome
 * through setPendingResult. A lookup for another station becomes a wrongEVStation error. A
 * matching connector becomes SelectedConnector unless the selected OK card is barred from it.
 * Anything else becomes the undefined error.
 */
package evcharging.flow

import dk.brarono.evcharging.remote.entities.EVChargingStationIdLookupResult
import dk.brarono.evcharging.remote.model.stations.EVChargingStationIdLookUpRequestError
import dk.brarono.okdevicekit.entities.OkCard
import app.logging2.Logger2
import kotlin.reflect.jvm.internal.impl.storage.k_2

internal class ConnectorPermissionCheck(
    private val component: EVChargingFlowComponent,
    private val stationId: String,
) : suspend (EVChargingStationIdLookupResult) -> Unit {
    override suspend fun invoke(result: EVChargingStationIdLookupResult) {
        val connectorId = result.connectorId

        component.setPendingResult(
            if (component.chargingStation?.id != result.chargingStationId) {
                CircleShadowHelper(
                    k_2(
                        EVChargingStationIdLookUpRequestError.wrongEVStation(stationId, result.chargingStationId),
                    ),
                )
            } else {
                component.chargingStation
                    ?.connectors
                    ?.firstOrNull { it.connectorId == connectorId }
                    ?.let { match ->
                        val permittedIds = match.permittedPaymentIds
                        val cardId = (component.paymentMethod as? OkCard)?.customerId

                        // The selected OK card is not permitted on this connector
                        if (cardId != null && permittedIds.isNotEmpty() && !permittedIds.contains(cardId)) {
                            // return@let makes let yield a non-null Unit, so the log below is
                            // skipped and control falls through to the undefined error; for
                            // example, permittedIds ["X"] with card "Y" ends there.
                            return@let
                        }

                        component.setPendingResult(SelectedConnector(k_2(connectorId)))
                        // Returns from invoke itself, so the outer setPendingResult is not called
                        // a second time.
                        return
                    } ?: Logger2.logError("[ERROR] Failed to find permitted for connector $connectorId")

                CircleShadowHelper(k_2(EVChargingStationIdLookUpRequestError.undefined))
            },
        )
    }
}
