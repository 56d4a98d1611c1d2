/*
 * Exposes the last polled location and next poll distance read-only; successfullyPolledFor records
 * a new pair.
 */
package dk.brarono.evcharging.remote.model.locations

import app.location2.GeoLocation

interface EVProximityPollingValueHandlerProtocol {

    val lastLocationSuccesfullyPolled: GeoLocation?

    val nextDistanceToPoll: Double?

    fun successfullyPolledFor(
        location: GeoLocation,
        nextDistanceToPoll: Double
    )
}
