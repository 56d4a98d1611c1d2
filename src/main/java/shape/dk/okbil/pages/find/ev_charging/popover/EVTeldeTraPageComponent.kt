/*
 * Wraps EVChargingComponentProtocol so the page can get a charging station, or only its name, as a
 * one-shot Promise. Each resolve method creates a Promise, returns it at once, and inside async
 * subscribes to the station with the shared observerKey and forceFetch false. A success
 * notification fulfils the promise with the station or its name; any other result fulfils it with
 * null. stopObserving passes the same key to stopObservingChargingStation.
 */
package shape.dk.okbil.pages.find.ev_charging.popover

import app.common.ObserverKey
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.evcharging.remote.model.EVChargingComponentProtocol
import dk.brarono.evcharging.shared.entities.EVSource
import app.evcharging.model.EVIdentifier

class EVTeldeTraPageComponent(
    private val evChargingComponent: EVChargingComponentProtocol
) : Component(), EVTeldeTraPageComponentProtocol {

    /**
     * One key is used for every subscription made here, and it is the key stopObserving hands
     * back.
     */
    private val observerKey = ObserverKey()

    override fun resolveChargingStation(chargingStationId: EVIdentifier, source: EVSource): Promise<EVChargingStation?, Throwable, Any?> {
        val response = Promise<EVChargingStation?, Throwable, Any?>()
        // The caller gets the promise back without waiting for this block, so results arrive only
        // through handlers attached to it.
        async {
            evChargingComponent.chargingStation(
                chargingStationId = chargingStationId,
                source = source,
                observerKey = observerKey,
                forceFetch = false
            )
                .onNotification(dispatcher) { result ->
                    if (result is Result.Success<*>) {
                        // The cast admits null, but a non-null value of another type throws
                        // ClassCastException.
                        response.returnValue(result.value as EVChargingStation?)
                    } else {
                        // Non-success results resolve to null, not to an error, so null covers
                        // both a missing station and a failed lookup.
                        response.returnValue(null)
                    }
                }
        }
        return response
    }

    override fun resolveChargingStationName(chargingStationId: EVIdentifier, source: EVSource): Promise<String?, Throwable, Any?> {
        val response = Promise<String?, Throwable, Any?>()
        async {
            evChargingComponent.chargingStation(
                chargingStationId = chargingStationId,
                source = source,
                observerKey = observerKey,
                forceFetch = false
            )
                .onNotification(dispatcher) { result ->
                    if (result is Result.Success<*>) {
                        // This is the same lookup as resolveChargingStation, but only the name is
                        // passed on; it is null when the station or its name is null.
                        response.returnValue((result.value as EVChargingStation?)?.name)
                    } else {
                        response.returnValue(null)
                    }
                }
        }
        return response
    }

    /**
     * Ends the observation that both resolve methods registered under observerKey.
     */
    override fun stopObserving() {
        evChargingComponent.stopObservingChargingStation(observerKey)
    }
}
