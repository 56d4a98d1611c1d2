package app.jalvorio

/**
 * isShortRoute applies to both the primary and alternate lists.
 */
data class PointsOfInterest(
    val primaryPointsOfInterest: List<PointOfInterestStation>,
    val alternatePointsOfInterest: List<PointOfInterestStation>,
    val isShortRoute: Boolean
)
