/*
 * Sets up the charging flow component's observers for its input, as a suspending call with the
 * component as receiver. A unit-id input first resolves the unit to a station and connector, then
 * observes that station and publishes the lookup state. A location input publishes the default
 * state first and then observes the location's station. In both cases, GPS-enabled and
 * location-permission observers are then registered under chargingStationObserver, the key
 * stopObserving removes.
 */
package evcharging.flow

import callbacks.CallbackLambda
import com.google.android.gms.internal.mlkit_vision_barcode.oc_2
import dk.brarono.componentkit3.Result
import dk.brarono.evcharging.remote.entities.errors.EVChargingStationsError
import dk.brarono.evcharging.shared.entities.EVSource
import kotlin.reflect.jvm.internal.impl.storage.k_2
import app.logging2.Logger2
import torsaria.flowcomponents.ev2.EVChargingFlowInput

class ChargingStationLookupLambda(
    private val flowComponent: ChargingFlowComponent,
    private val autoStart: Boolean
) {
    suspend operator fun invoke() = with(flowComponent) {
        // This default lookup state is replaced only when autoStart is set on a successful unit-id
        // lookup.
        var details: oc_2 = DefaultFlowState
        when (val flowInput = flowInput) {
            // look up the station from the connector unit id
            is EVChargingFlowInput.UnitId -> {
                // A null unit id skips the lookup entirely, but the GPS and permission observers
                // below are still registered.
                flowInput.connectorUnitId?.let {
                    val stationId = evChargingComponent.chargingStationLookup(it).waitForResult()
                    when (stationId) {
                        is Result.Success -> {

                            val value = stationId.value
                            // Station updates arrive on the component's dispatcher in
                            // ChargingStationLambda, registered under chargingStationObserver.
                            evChargingComponent.chargingStation(
                                value.chargingStationId,
                                EVSource.Roaming,
                                chargingStationObserver,
                                true,
                                true
                            ).onNotification(
                                dispatcher,
                                ChargingStationLambda(this@with, value.chargingStationId, null)
                            )
                            // with auto start the looked up connector is preselected
                            if (autoStart) {
                                details = PreselectedConnectorState(k_2(value.connectorId))
                            }
                            setFlowDetails(details)

                        }
                        is Result.Error -> {
                            Logger2.debug("[EVRemoteError] generic error in setupObservers")
                            // A failed lookup writes a generic error straight to resultChannel,
                            // bypassing publishResult and its readiness checks.
                            resultChannel.value = Result.error(EVChargingStationsError.generic)
                        }
                        // A cancelled lookup publishes nothing.
                        Result.Cancelled -> Unit
                    }

                }
            }
            is EVChargingFlowInput.Location -> {
                // In this branch, the default state is published before station observation
                // starts.
                flowInput.evChargingLocation.also { station ->
                    setFlowDetails(details)

                    evChargingComponent.chargingStation(
                        station.locationId,
                        EVSource.Roaming,
                        chargingStationObserver,
                        true,
                        true
                    ).onNotification(dispatcher, ChargingStationLambda(this@with, station.locationId, null))
                }
            }
        }

        gpsComponent.observeGPSIsEnabled(chargingStationObserver)
            .onNotification(dispatcher, CallbackLambda(this@with, null, 11))

        locationPermissionComponent.observe(chargingStationObserver)
            .onNotification(dispatcher, FlowCallbackLambda(this@with, null, 1))
    }
}
