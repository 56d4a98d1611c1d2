/*
 * Failures of a route that passes through a point of interest, as a sealed set of handleable
 * exceptions: a wrapped single-route error, a wrapped exception from loading points of interest, a
 * time-out, and an unknown case.
 */
package dk.brarono.smartdirectionskit.models.directions_picker.route_suggestions.points_of_interest_routes

import dk.brarono.handleable.exception.HandleableException
import dk.brarono.smartdirectionskit.models.directions_picker.route_suggestions.route_calculation.JalvoRioRouteCalculationError

sealed class JalvoRioPointOfInterestRouteCalculationError : HandleableException() {
    data class routeCalculationError(val error: JalvoRioRouteCalculationError) : JalvoRioPointOfInterestRouteCalculationError()

    data class pointsOfInterestError(val error: Exception) : JalvoRioPointOfInterestRouteCalculationError()

    /**
     * A singleton, so every throw shares one instance and its handled state.
     */
    object timedOut : JalvoRioPointOfInterestRouteCalculationError()

    object unknown : JalvoRioPointOfInterestRouteCalculationError()
}
