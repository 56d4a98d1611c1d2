/*
 * Starts the flow's observers, all under component.chargingObserverKey. For a unit id input it
 * first looks up the connector's station and then observes that station. For a location input it
 * clears the pending result and observes the station directly. Both paths then observe GPS state
 * and location permission, and the value returned by the last registration is returned.
 */
package evcharging.flow

import com.google.android.gms.internal.mlkit_vision_barcode.oc_2
import dk.brarono.componentkit3.Result
import dk.brarono.evcharging.remote.entities.EVChargingStationIdLookupResult
import dk.brarono.evcharging.remote.entities.errors.EVChargingStationsError
import dk.brarono.evcharging.shared.entities.EVSource
import app.charging.schedule.ScheduleSideEffect
import app.logging2.Logger2
import app.common.ObserverKey
import kotlin.reflect.jvm.internal.impl.storage.k_2
import torsaria.flowcomponents.ev2.EVChargingFlowInput

internal class ObserverSetupSuspend(
    private val component: EVChargingFlowComponent,
    private val emitConnectorId: Boolean,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val pending: oc_2 = NoPendingResult
        val input = component.flowInput
        val key = component.chargingObserverKey

        when (input) {
            is EVChargingFlowInput.UnitId -> {
                val unitId = input.connectorUnitId

                // With a null unit id no station is observed, so publishState keeps returning
                // early for lack of a station.
                if (unitId != null) {
                    val result = component.chargingComponent.chargingStationLookup(unitId).waitForResult()
                    handleLookup(result, key, pending)
                }
            }

            is EVChargingFlowInput.Location -> {
                // Location input carries no connector, so any earlier pending result is cleared
                // here.
                component.setPendingResult(pending)

                val location = input.evChargingLocation
                component.chargingComponent
                    .chargingStation(
                        location.locationId,
                        location.source,
                        key,
                        true,
                        true,
                    ).onNotification(
                        component.dispatcher,
                        ChargingStationObserver(component, location.locationId),
                    )
            }
        }

        // GPS-enabled notifications go to ScheduleSideEffect with this component.
        component.gpsComponent
            .observeGPSIsEnabled(key)
            .onNotification(
                component.dispatcher,
                ScheduleSideEffect(component, null, 10),
            )

        // Kind 1 of ErrorAndPermissionHandler stores the permission and republishes.
        return component.locationPermissionComponent
            .observe(key)
            .onNotification(
                component.dispatcher,
                ErrorAndPermissionHandler(1, component),
            )
    }

    private suspend fun handleLookup(
        res: Result<EVChargingStationIdLookupResult, *>,
        key: ObserverKey,
        initial: oc_2,
    ) {
        var pending = initial
        when (res) {
            is Result.Success -> {
                val locationId = res.value.chargingStationId
                // The station found by the lookup is observed with EVSource.OK, while the location
                // path uses the source given in the input.
                component.chargingComponent
                    .chargingStation(locationId, EVSource.OK, key, true, true)
                    .onNotification(component.dispatcher, ChargingStationObserver(component, locationId))

                // Without emitConnectorId (a restart of the observers) the pending result stays
                // as it is: a connector looked up before the restart is still selected once.
                pending = if (emitConnectorId) SelectedConnector(k_2(res.value.connectorId)) else component.pendingResult
                component.setPendingResult(pending)
            }
            is Result.Error -> {
                Logger2.logError("[EVRemoteError] generic error in setupObservers")
                // A lookup failure is reported as the generic station error, not as the lookup's
                // own error.
                component.resultSink.value = Result.error(EVChargingStationsError.generic)
            }
            Result.Cancelled -> Unit
        }
    }
}
