/*
 * Wraps a map LatLngBounds as a BoundingBox. Corners are built by mixing latitude and longitude
 * from the stored northeast and southwest points. Height and width are measured in metres with
 * Location.distanceTo along the west and north edges. Containment, equality and hashing look only
 * at the wrapped bounds.
 */
package app.evcharging

import android.location.Location
import com.google.android.gms.maps.model.LatLngBounds
import app.evcharging.model.BoundingBox
import dk.brarono.evcharging.shared.entities.EVChargingMapCoordinate
import app.location2.MonkeyDistance

class MapBoundingBox(internal val mapRect: LatLngBounds) : BoundingBox {

    /**
     * Takes the north latitude from the northeast corner and the west longitude from the southwest
     * corner. For southwest (55.6, 12.5) and northeast (55.7, 12.6) it gives (55.7, 12.5).
     */
    val northWest: EVChargingMapCoordinate
    get() = mapRect.let { EVChargingMapCoordinate(it.northeast.latitude,it.southwest.longitude) }

    val southEast: EVChargingMapCoordinate
        get() = mapRect.let { EVChargingMapCoordinate(it.southwest.latitude,it.northeast.longitude) }

    val southWest: EVChargingMapCoordinate
        get() = mapRect.let { EVChargingMapCoordinate(it.southwest.latitude, it.southwest.longitude) }

    /**
     * North-to-south length of the west edge: both points share one longitude, so only latitude
     * differs. The metres from distanceTo pass through MonkeyDistance.
     */
    val height: Double
        get() {
            val latitudeA = northWest.latitude
            val longitudeA = northWest.longitude
            val latitudeB = southWest.latitude
            val longitudeB = northWest.longitude
            val pointA = Location("point a")
            pointA.latitude = latitudeA
            pointA.longitude = longitudeA
            val pointB = Location("point b")
            pointB.latitude = latitudeB
            pointB.longitude = longitudeB
            val distance = pointA.distanceTo(pointB).toDouble()
            return MonkeyDistance(distance).distance
        }

    /**
     * East-west length of the north edge: both points keep the north latitude, and only longitude
     * moves from west to east. The float metres are widened to Double and, unlike height, are not
     * passed through MonkeyDistance.
     */
    val width: Double
        get() {
            val latitudeA = northWest.latitude
            val longitudeA = northWest.longitude
            val latitudeB = northWest.latitude
            val longitudeB = mapRect.northeast.let {
                it.longitude }
            val pointA = Location("point a")
            pointA.latitude = latitudeA
            pointA.longitude = longitudeA
            val pointB = Location("point b")
            pointB.latitude = latitudeB
            pointB.longitude = longitudeB
            return pointA.distanceTo(pointB).toDouble()
        }

    // True when both corners of the other box lie inside this one.
    override fun intersects(otherBoundingBox: BoundingBox): Boolean =
        (otherBoundingBox as MapBoundingBox).mapRect.let {
            mapRect.contains(it.northeast) && mapRect.contains(it.southwest)
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is MapBoundingBox) return false
        if (mapRect != other.mapRect) return false
        return true
    }

    override fun hashCode(): Int {
        var result = mapRect.hashCode()
        // Both equals and hashCode depend only on mapRect, so equal boxes hash alike.
        result = 31 * result
        return result
    }

    override fun toString(): String {
        // The padding part always prints null.
        return "EVChargingMapBoundingBox(mapRect=$mapRect, padding=${null})"
    }

    companion object
}
