/*
 * Primary and alternate points of interest plus the short-route flag.
 */
package app.jalvorio

data class PointsOfInterest(
    val primaryPointsOfInterest: List<PointOfInterest2>,
    val alternatePointsOfInterest: List<PointOfInterest2>,
    val isShortRoute: Boolean
)
