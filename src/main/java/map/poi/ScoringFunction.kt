package map.poi

import app.jalvorio.PointOfInterest2
import app.location2.GeoLocation

/**
 * Orders points of interest by their distance from [location], nearest first: the route search's
 * ranking around the route's middle ([kind] 0) and around each of its intermediate points
 * ([kind] 1), which rank alike.
 */
class ScoringFunction(val location: GeoLocation, val kind: Int) {
    fun invoke(first: Any?, second: Any?): Int =
        (first as PointOfInterest2).location.distanceTo(location).meters
            .compareTo((second as PointOfInterest2).location.distanceTo(location).meters)
}
