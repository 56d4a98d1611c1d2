/*
 * Turns a location stream into a promise-based lookup. location() asks the few-meters observer
 * stream for a value and, on `dispatcher`, resolves the promise with a UserLocationPoint built
 * from latitude and longitude. On LocationFailure it rejects with a plain Exception that has no
 * detail.
 */
package dk.brarono.okbilistkit.components.models.parking

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.location.LocationComponentInterface
import app.location2.LocationSuccess
import app.location2.LocationFailure
import torsaria.definitions.UserLocationPoint
import torsaria.flowcomponents.UserLocationComponentProtocol

class UserLocationComponent(val locationComponent: LocationComponentInterface) : Component(), UserLocationComponentProtocol {
    override fun location(): Promise<UserLocationPoint, Throwable, Any?> {
        val promise = Promise<UserLocationPoint, Throwable, Any?>()
        async {
            locationComponent.locationObserverFewMetersStream.requestValue().onValue({
                when (it) {
                    LocationFailure -> promise.returnError(Exception())
                    is LocationSuccess -> promise.returnValue(UserLocationPoint(it.location.latitude, it.location.longitude))
                }
            }, dispatcher)
        }
        // Returned before the async block runs, so callers receive the point or the error later
        // through the promise.
        return promise
    }
}
