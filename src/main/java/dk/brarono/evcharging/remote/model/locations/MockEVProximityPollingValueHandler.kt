/*
 * Implements the polling protocol with the same in-memory behaviour as
 * EVProximityPollingValueHandler: both values start null and each successfullyPolledFor call
 * replaces them together.
 */
package dk.brarono.evcharging.remote.model.locations

import app.location2.GeoLocation

class MockEVProximityPollingValueHandler:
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
