package dk.brarono.smartdirectionskit.models.directions_picker.route_suggestions.points_of_interest

import dk.brarono.handleable.exception.HandleableException

sealed class JalvoRioRelevantPointsOfInterest : HandleableException() {

    object routeTooShort : JalvoRioRelevantPointsOfInterest()

    /**
     * Returned by DrareRaSearch whenever no usable stations remain for the route.
     */
    object relevantPointsOfInterestNotFound : JalvoRioRelevantPointsOfInterest()
}
