/*
 * Combines the user's location with point-of-interest route details and exposes them through one
 * promise. observeLocation subscribes to the route repository, whose notifications go to
 * FlowCallback together with the promise and two shared references. It also listens on the instant
 * location stream for the given request id. Location successes write into the shared user-location
 * reference that FlowCallback also holds, and failures leave it unchanged.
 */
package evcharging.flow

import app.common.ObserverKey
import app.common.StateHolder
import app.location2.GeoLocation
import app.location2.LocationFailure
import app.location2.LocationSuccess
import app.location2.RequestId
import app.map.LocationRepository
import app.map.PoiState
import app.wash.api.ServiceLocator
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import kotlin.jvm.internal.Ref
import torsaria.flowcomponents.FlowCallback

class StationDistanceComponent(val pointOfInterestCardRouteComponent: LocationRepository) : Component() {
    /**
     * The same key is used for every route subscription this component makes.
     */
    val locationObserverPermissionStore = ObserverKey()

    fun observeLocation(locationObserverKey: RequestId): Promise<Any?, Throwable, Any?> {
        val promise = Promise<Any?, Throwable, Any?>()

        // Shared with the route callback, which reads and updates them
        val userLocation = Ref.ObjectRef<GeoLocation?>()
        val routeDetails = Ref.ObjectRef<PoiState?>()

        pointOfInterestCardRouteComponent.subscribe(
            locationObserverPermissionStore
        ).onMainNotification(FlowCallback(routeDetails, promise, userLocation)::invoke)

        // Location outcomes are handled on this component's dispatcher, while route notifications
        // are handled on the main thread; both touch the same references.
        StateHolder.lookupPromise(
            ServiceLocator.instance.locationComponent().locationObserverInstantStream,
            locationObserverKey
        ).onNotification(dispatcher) { t ->
            when (val outcome = t) {
                is LocationFailure -> Unit
                is LocationSuccess -> {
                    // Each success replaces the previous fix, so a later read through the shared
                    // reference sees the newest location.
                    userLocation.element = outcome.location
                    val currentRouteDetails = routeDetails.element
                }
            }

        }
        return promise
    }
}
