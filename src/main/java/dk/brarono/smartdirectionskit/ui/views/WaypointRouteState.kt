/*
 * Route selection state for a waypoint route suggestion, with an adjustRegion flag, printed as
 * waypointRoute(...) by toString.
 */
package dk.brarono.smartdirectionskit.ui.views

import app.jalvorio.JalvoRioRouteSuggestion

data class WaypointRouteState(
    val routeSuggestion: JalvoRioRouteSuggestion,
    val adjustRegion: Boolean
) : RouteSelectionState() {
    override fun toString(): String {
        return "waypointRoute(routeSuggestion=$routeSuggestion, adjustRegion=$adjustRegion)"
    }
}
