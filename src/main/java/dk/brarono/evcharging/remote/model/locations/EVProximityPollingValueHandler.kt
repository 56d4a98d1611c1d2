/*
 * Stores the last polled location and the next polling distance in memory, overwriting both
 * together on each successfullyPolledFor call; both stay null until the first call.
 */
package dk.brarono.evcharging.remote.model.locations

import app.location2.GeoLocation

class EVProximityPollingValueHandler:
    EVProximityPollingValueHandlerProtocol {

    override var lastLocationSuccesfullyPolled: GeoLocation? = null

    override var nextDistanceToPoll: Double? = null

    override fun successfullyPolledFor(
        location: GeoLocation,
        nextDistanceToPoll: Double
    ) {
        lastLocationSuccesfullyPolled = location
        this.nextDistanceToPoll = nextDistanceToPoll
    }
}
