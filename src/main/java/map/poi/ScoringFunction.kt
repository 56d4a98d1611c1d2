package map.poi

import app.jalvorio.PointOfInterest2
import app.location2.GeoLocation

/**
 * Orders two points of interest by their distance from [location], the nearer first: the
 * smart-directions search sorts its stations with it (as the comparator a_2 cases 12 and 13) around
 * the route's midpoint ([mode] 0) and around each sample along a short route ([mode] 1), both by
 * distance.
 */
class ScoringFunction(private val location: GeoLocation, private val mode: Int) : (Any?, Any?) -> Int {
    override fun invoke(first: Any?, second: Any?): Int {
        val firstDistance = (first as PointOfInterest2).location.distanceTo(location).meters
        val secondDistance = (second as PointOfInterest2).location.distanceTo(location).meters
        return firstDistance.compareTo(secondDistance)
    }
}
