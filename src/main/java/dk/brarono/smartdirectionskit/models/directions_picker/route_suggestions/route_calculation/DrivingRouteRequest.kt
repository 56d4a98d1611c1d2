/*
 * Requests one driving route from the delegate of a UserTrackingComponent and settles the given
 * promise. On success the promise gets the Route. On failure it gets the IOException wrapped as
 * apiError.
 */
package dk.brarono.smartdirectionskit.models.directions_picker.route_suggestions.route_calculation

import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.map.route.MapRouteComponent
import dk.brarono.okbilistkit.components.models.map.route.MapRouteComponentInterface
import dk.brarono.okbilistkit.components.models.map.route.MapRouteTransportType
import dk.brarono.okbilistkit.entities.map.Route
import app.location2.GeoLocation
import app.parking.UserTrackingComponent
import java.io.IOException

class DrivingRouteRequest (
        private val component: UserTrackingComponent,
        private val start: GeoLocation,
        private val destination: GeoLocation,
        private val promise: Promise<Route, JalvoRioRouteCalculationError, Any?>,
) {
    suspend fun execute() {
        // The cast throws ClassCastException if the delegate is not a MapRouteComponent.
        val routeComponent : MapRouteComponentInterface = component.delegate as MapRouteComponent
        // No limit is given here, so execute suspends until smartRoute settles.
        val result = routeComponent.smartRoute(start, destination, MapRouteTransportType.driving).waitForResult()
        val value = result.valueOrNull as Route?
        value?.let { promise.returnValue(it) }
        // A non-IOException error fails this cast. A result with neither a value nor an error
        // leaves the promise unsettled.
        val error = result.errorOrNull as IOException?
        error?.let { promise.returnError(JalvoRioRouteCalculationError.apiError(it)) }
    }
}
