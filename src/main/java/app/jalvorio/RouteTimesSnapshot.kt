package app.jalvorio

/**
 * The route labels (point-of-interest id to travel time text) are the page component's own map,
 * so later label updates show through.
 */
class RouteTimesSnapshot(
    val state: PointOfInterestSelection,
    val expectedTravelTimes: HashMap<String, String>,
    private val isShortRoute: Boolean
) : JalvoRioState()
