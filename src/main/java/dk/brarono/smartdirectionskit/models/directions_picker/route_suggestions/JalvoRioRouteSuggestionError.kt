/*
 * Closed set of failures a route suggestion can report, each a HandleableException so it can be
 * passed through a promise's error channel; three carry no data, two wrap an underlying error.
 */
package dk.brarono.smartdirectionskit.models.directions_picker.route_suggestions

import dk.brarono.handleable.exception.HandleableException
import dk.brarono.smartdirectionskit.models.directions_picker.route_suggestions.points_of_interest.JalvoRioRelevantPointsOfInterest
import dk.brarono.smartdirectionskit.models.directions_picker.route_suggestions.route_calculation.JalvoRioRouteCalculationError

sealed class JalvoRioRouteSuggestionError : HandleableException() {
    /**
     * These are singleton objects, so a property such as isHandled set on one is seen by every
     * later use of that same instance.
     */
    object apiError : JalvoRioRouteSuggestionError()
    object unknown : JalvoRioRouteSuggestionError()
    object timedOut : JalvoRioRouteSuggestionError()
    data class routeCalculationError(val error: JalvoRioRouteCalculationError) : JalvoRioRouteSuggestionError()
    data class pointsOfInterestError(val error: JalvoRioRelevantPointsOfInterest) : JalvoRioRouteSuggestionError()
}
