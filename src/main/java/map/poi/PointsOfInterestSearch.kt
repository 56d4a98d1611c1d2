package map.poi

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
}
