/*
 * Travel-time state built on a MarkerPicked stage, with labels, optional suggestion data and
 * adjacent points of interest.
 */
package app.jalvorio

class RouteTimesWithSuggestions(
    val stage: MarkerPicked,
    private val isShortRoute: Boolean,
    val expectedTravelTimes: HashMap<String, String>,
    val routeSuggestionData: JalvoRioDrareRaData?,
    val currentAdjacentPointsOfInterest: ArrayList<PointOfInterest2>
) : JalvoRioState()
