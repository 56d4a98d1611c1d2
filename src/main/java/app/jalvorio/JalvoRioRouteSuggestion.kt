/*
 * A two-leg route through one point of interest, tagged with a suggestion type.
 */
package app.jalvorio

import app.bindingadapters.totalDuration
import dk.brarono.okbilistkit.entities.map.Route
import dk.brarono.smartdirectionskit.entities.JalvoRioRouteSuggestionType

data class JalvoRioRouteSuggestion(
    val firstLeg: Route,
    val secondLeg: Route,
    val pointOfInterest: PointOfInterest2,
    val type: JalvoRioRouteSuggestionType
) {
    /**
     * Sum of both legs' durations, each taken from the totalDuration extension on Route.
     */
    fun totalDuration(): Double =
        firstLeg.totalDuration() + secondLeg.totalDuration()
}
