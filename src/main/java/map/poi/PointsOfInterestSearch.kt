package map.poi

import app.jalvorio.PointOfInterest2
import app.location2.GeoLocation
import app.parking.UserTrackingComponent
import dk.brarono.componentkit3.Component
import dk.brarono.okbilistkit.entities.map.Route

/**
 * Finds the points of interest along a route: the stations come from [findStationComponent]
 * (through [userTracking]); [route] is the route searched along, set before a search starts.
 */
class PointsOfInterestSearch(
    val findStationComponent: UserTrackingComponent,
) : Component() {
    /** The component the station lookups run on. */
    val userTracking: UserTrackingComponent
        get() = findStationComponent

    var route: Route? = null

    /**
     * The stations of [candidates] along the route through [routeLocations]: the [count] stations
     * nearest the route (each measured to its nearest route point) are relevant, in the order the
     * route passes them; the rest are other. No candidates, or no route points, give nothing
     * relevant.
     */
    fun findPointsOfInterestAlongRoute(
        routeLocations: List<GeoLocation>,
        candidates: List<PointOfInterest2>,
        count: Int,
    ): PointsOfInterestAlongRoute {
        if (routeLocations.isEmpty()) {
            return PointsOfInterestAlongRoute(emptyList(), candidates.toMutableList())
        }
        // Each station with its distance to the route and the index of the route point nearest it.
        val measured = candidates.map { poi ->
            var nearestIndex = 0
            var nearest = Double.MAX_VALUE
            routeLocations.forEachIndexed { index, location ->
                val meters = poi.location.distanceTo(location).meters
                if (meters < nearest) {
                    nearest = meters
                    nearestIndex = index
                }
            }
            PointOfInterestAndDistance(poi, nearest) to nearestIndex
        }
        val chosen = measured.sortedBy { it.first.distance }.take(count)
        val relevant = chosen.sortedBy { it.second }.map { it.first.pointOfInterest }
        val other = candidates.filterNot { poi -> relevant.any { it === poi } }.toMutableList()
        return PointsOfInterestAlongRoute(relevant, other)
    }
}

/** What a search along a route found: the stations to suggest and the other stations near it. */
data class PointsOfInterestAlongRoute(
    val relevant: List<PointOfInterest2>,
    val other: MutableList<PointOfInterest2>,
)
