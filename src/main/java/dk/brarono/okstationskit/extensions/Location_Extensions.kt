/*
 * Compares GeoLocations either by a coarse coordinate box or by exact equality of both
 * coordinates.
 */
package dk.brarono.okstationskit.extensions

import app.location2.GeoLocation
import kotlin.math.abs

fun GeoLocation.isInProximity(location: GeoLocation): Boolean {
    // Both axes must pass on their own, for example 55.10 against 55.14 passes while 55.10 against
    // 55.16 fails.
    val latitudeProximity = abs(latitude - location.latitude) <= 0.05
    val longitudeProximity = abs(longitude - location.longitude) <= 0.05

    return latitudeProximity && longitudeProximity
}

fun GeoLocation.locationEqual(o: GeoLocation): Boolean = (
        this.latitude == o.latitude && this.longitude == o.longitude
)
