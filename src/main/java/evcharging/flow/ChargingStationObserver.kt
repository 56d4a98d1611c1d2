/*
 * Reacts to each notification from the charging-station promise that ObserverSetupSuspend
 * registers it on. On the first success, while component.chargingStation is still null, it starts
 * the location, product-location and preferred-payment subscriptions for that station. Every
 * success that carries a value then stores the station and republishes the page. Errors are logged
 * and pushed into resultSink, and cancellation is ignored.
 */
package evcharging.flow

import dk.brarono.componentkit3.Result
import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.evcharging.remote.entities.errors.EVChargingStationsError
import dk.brarono.okbilistkit.components.models.payment.PreferredPaymentMethodStatus
import app.camera.AutomaticCameraLabel
import app.dispatch.ResultHandler
import app.evcharging.model.EVIdentifier
import app.logging2.Logger2

internal class ChargingStationObserver(
    private val component: EVChargingFlowComponent,
    private val stationId: EVIdentifier,
) : suspend (Any?) -> Unit {
    // The station promise notifies Result<EVChargingStation, EVChargingStationsError> values.
    override suspend fun invoke(value: Any?) {
        when (val result = value as Result<EVChargingStation, EVChargingStationsError>) {
            is Result.Success -> {
                // chargingStation is assigned further down, so later notifications skip this block
                // and the three subscriptions are made only once.
                if (component.chargingStation == null) {
                    component.stateHolder
                        .observeLocation(
                            component.locationObserverKey,
                        ).onMainNotification(ResultHandler(component))

                    val station = result.value

                    component.productLocationStatus.stream.lookupPromise(component.stationStream)
                        .onNotification(
                            component.dispatcher,
                            AutomaticCameraLabel(station, component),
                        )

                    component.preferredPaymentMethodComponent
                        .observePreferredPaymentMethod(component.preferredPaymentStream)
                        .onNotification(component.dispatcher) {
                            // The payment observer keeps this first station, so its
                            // permitted-payment check uses the station as it was when the
                            // subscription was made.
                            PreferredPaymentMethodObserver(component, station)(it as PreferredPaymentMethodStatus)
                        }
                }

                val station2 = result.valueOrNull

                if (station2 != null) {
                    component.chargingStation = station2
                    component.publishState()
                }
            }

            is Result.Error -> {
                Logger2.logError("[EVRemoteError] error in observeChargingStation with id: $stationId")

                // Replaces whatever resultSink held with the error; publishState does not run on
                // this path.
                component.resultSink.value = Result.error(result.error)
            }

            Result.Cancelled -> Unit
        }
    }
}
