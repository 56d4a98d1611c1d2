package app.jalvorio

/**
 * Stores the caller's ArrayList reference directly, so later changes by the caller show through.
 */
class RouteTimesWithSuggestions(
    private val stage: MarkerPicked,
    private val isShortRoute: Boolean,
    private val expectedTravelTimes: HashMap<String, String>,
    private val routeSuggestionData: JalvoRioDrareRaData?,
    private val currentAdjacentPointsOfInterest: ArrayList<PointOfInterest2>
) : JalvoRioState()
