package app.jalvorio

/**
 * Keys hash on every var field, so changing a station after insertion breaks lookup.
 */
class RouteTimesSnapshot(
    private val state: PointOfInterestSelection,
    private val expectedTravelTimes: HashMap<PointOfInterest2, Double>,
    private val isShortRoute: Boolean
) : JalvoRioState()
