/*
 * Travel-time state carrying text labels, an optional route suggestion and its data, plus the
 * current adjacent points of interest.
 */
package app.jalvorio

import java.util.ArrayList

class RouteTimesSuggestion(
    stations: StationsLoaded,
    val expectedTravelTimes: HashMap<String, String>,
    val suggestion: JalvoRioRouteSuggestion?,
    private val isShortRoute: Boolean,
    val routeSuggestionData: JalvoRioDrareRaData?,
    val currentAdjacentPointsOfInterest: ArrayList<PointOfInterest2>
) : JalvoRioState()
