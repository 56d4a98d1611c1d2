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
     * The points of [pointsOfInterest] that lie along [routeLocations] (within
     * [ALONG_ROUTE_DISTANCE] of one of its points): the [count] nearest to the route as relevant,
     * in the order the route passes them, and the rest of them as other, nearest first.
     */
    fun findPointsOfInterestAlongRoute(
        routeLocations: List<GeoLocation>,
        pointsOfInterest: List<PointOfInterest2>,
        count: Int,
    ): AlongRoute {
        // Each point with the index of the route point nearest it and its distance from there.
        val along = pointsOfInterest.mapNotNull { pointOfInterest ->
            val distances = routeLocations.map { pointOfInterest.location.distanceTo(it).meters }
            val nearest = distances.indices.minByOrNull { distances[it] } ?: return@mapNotNull null
            Triple(pointOfInterest, nearest, distances[nearest]).takeIf { it.third < ALONG_ROUTE_DISTANCE }
        }.sortedBy { it.third }
        return AlongRoute(
            along.take(count).sortedBy { it.second }.map { it.first },
            along.drop(count).map { it.first }.toMutableList(),
        )
    }

    /** The points along a route: those to route through, and the others passed. */
    class AlongRoute(val relevant: List<PointOfInterest2>, val other: MutableList<PointOfInterest2>)

    companion object {
        /** How far from the route a point of interest may lie and still count as along it, in meters. */
        const val ALONG_ROUTE_DISTANCE = 5000.0
    }
}
