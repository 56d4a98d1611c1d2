/*
 * Declares the sealed error for station loading; its one case, unknown, is raised when no station
 * list arrives.
 */
package dk.brarono.smartdirectionskit.models.directions_picker.route_suggestions.points_of_interest

import dk.brarono.handleable.exception.HandleableException

sealed class JalvoRioPointsOfInterestError : HandleableException() {
    object unknown : JalvoRioPointsOfInterestError()
}
