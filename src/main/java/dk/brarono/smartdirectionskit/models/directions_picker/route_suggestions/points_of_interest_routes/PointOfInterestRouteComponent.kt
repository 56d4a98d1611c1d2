/*
 * Builds a route suggestion through a point of interest by asking routeSource for two legs in
 * turn: origin to the point, then the point to the destination. Each leg waits at most
 * timeoutSeconds. A missing or empty result becomes timedOut, and a leg error is rethrown before
 * any later leg is requested. toPointOfInterestError converts exceptions into the
 * point-of-interest error type and clears their handled flag.
 */
package dk.brarono.smartdirectionskit.models.directions_picker.route_suggestions.points_of_interest_routes

import dk.brarono.componentkit3.Component
import dk.brarono.okbilistkit.entities.map.Route
import dk.brarono.smartdirectionskit.entities.JalvoRioRouteSuggestionType
import dk.brarono.smartdirectionskit.models.directions_picker.route_suggestions.points_of_interest_routes.JalvoRioPointOfInterestRouteCalculationError.routeCalculationError
import dk.brarono.smartdirectionskit.models.directions_picker.route_suggestions.points_of_interest_routes.JalvoRioPointOfInterestRouteCalculationError.timedOut
import dk.brarono.smartdirectionskit.models.directions_picker.route_suggestions.points_of_interest_routes.JalvoRioPointOfInterestRouteCalculationError.unknown
import dk.brarono.smartdirectionskit.models.directions_picker.route_suggestions.route_calculation.JalvoRioRouteCalculationError
import app.location2.GeoLocation
import app.parking.UserTrackingComponent
import app.jalvorio.PointOfInterest2
import app.jalvorio.JalvoRioRouteSuggestion

class PointOfInterestRouteComponent(
        private val routeSource: UserTrackingComponent
) : Component() {
    /**
     * Applies to each leg on its own, so one pair can wait up to 20 seconds in total.
     */
    val timeoutSeconds = 10.0

    /**
     * A route error is wrapped in routeCalculationError through replace. An existing
     * point-of-interest error passes through unchanged. Anything else becomes the shared unknown
     * object. The last two cases are marked unhandled again.
     */
    internal fun toPointOfInterestError(e: Exception) : JalvoRioPointOfInterestRouteCalculationError {
        return when (e) {
            is JalvoRioRouteCalculationError -> e.replace(routeCalculationError(e))!! as JalvoRioPointOfInterestRouteCalculationError
            is JalvoRioPointOfInterestRouteCalculationError -> e.apply { setHandled(false) }
            else -> unknown.apply {
                // Because unknown is a singleton, this resets the flag on the one instance that
                // every caller shares.
                setHandled(false)
            }
        }
    }

    /**
     * Calculates the route from [origin] to the point of interest and the route
     * from the point of interest to [destination], waiting at most
     * [timeoutSeconds] for each.
     *
     * @throws timedOut if a route calculation gives no result in time.
     * @throws JalvoRioRouteCalculationError if a route calculation fails.
     */
    suspend fun calculateRoutePair(
            pointOfInterest: PointOfInterest2,
            origin: GeoLocation,
            destination: GeoLocation,
            suggestionType: JalvoRioRouteSuggestionType
    ) : JalvoRioRouteSuggestion {
        // The second leg is requested only after this one has a value, so a failure here skips the
        // second request.
        val result0 = routeSource.calculateRoute(origin, pointOfInterest.location)
                .waitForResult(timeoutSeconds)
        // A null result, or one holding neither a value nor an error, means nothing arrived within
        // the limit.
        if (result0 == null || (result0.valueOrNull == null && result0.errorOrNull == null)) {
            throw timedOut
        }
        (result0.errorOrNull as JalvoRioRouteCalculationError?)?.let { throw it }

        // The second leg starts at the point of interest rather than at the origin.
        val result1 = routeSource.calculateRoute(pointOfInterest.location, destination)
                .waitForResult(timeoutSeconds)
        if (result1 == null || (result1.valueOrNull == null && result1.errorOrNull == null)) {
            throw timedOut
        }
        (result1.errorOrNull as JalvoRioRouteCalculationError?)?.let { throw it }

        // Both results were non-empty and carried no error, so their values are non-null here.
        val route0 = result0.valueOrNull!! as Route
        val route1 = result1.valueOrNull!! as Route

        // The caller's suggestionType is copied unchanged into the suggestion.
        return JalvoRioRouteSuggestion(
                firstLeg = route0,
                secondLeg = route1,
                pointOfInterest = pointOfInterest,
                type = suggestionType
        )
    }
}
