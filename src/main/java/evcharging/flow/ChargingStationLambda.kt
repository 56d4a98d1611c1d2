/*
 * Updates a ChargingFlowComponent's shared fields from station lookup results, and then either
 * publishes a page or writes the error directly.
 */
package evcharging.flow

import app.evcharging.model.EVIdentifier
import app.logging2.Logger2
import dk.brarono.componentkit3.Result
import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.evcharging.remote.entities.errors.EVChargingStationsError

/**
 * The station observer of [ChargingFlowComponent]: each notification is a
 * Result<EVChargingStation, EVChargingStationsError>. A station makes the page ready and is
 * published; an error replaces the page.
 */
internal class ChargingStationLambda(
    private val component: ChargingFlowComponent,
    private val stationId: EVIdentifier,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        when (val result = value as Result<EVChargingStation, EVChargingStationsError>) {
            is Result.Success -> {
                // A success that carries no value changes nothing and publishes nothing.
                result.valueOrNull?.let { station ->
                    component.station = station
                    component.stationReady = true
                    // The station and the ready flag are both set before this call, so publishing
                    // runs with this station in place.
                    component.publishResult()
                }
            }
            is Result.Error -> {
                Logger2.debug("[EVRemoteError] error in observeChargingStation with id: $stationId")
                // This is written directly to resultChannel and does not go through publishResult.
                component.resultChannel.value = Result.error(result.error)
            }
            // A cancelled lookup leaves the component untouched.
            Result.Cancelled -> Unit
        }
    }
}
