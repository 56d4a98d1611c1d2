package app.jalvorio

import java.util.ArrayList

/**
 * stations is a plain constructor parameter, not a property, so it is not stored on the object.
 */
class RouteTimesSuggestion(
    stations: StationsLoaded,
    private val expectedTravelTimes: HashMap<String, String>,
    private val suggestion: JalvoRioRouteSuggestion?,
    private val isShortRoute: Boolean,
    private val routeSuggestionData: JalvoRioDrareRaData?,
    private val currentAdjacentPointsOfInterest: ArrayList<PointOfInterest2>
) : JalvoRioState()
