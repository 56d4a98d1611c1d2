/*
 * Location helpers for arrival detection: a cheap degree-box proximity filter, a closeness check,
 * and two mappers that pair points with their distance to the user and sort nearest first.
 */
@file:JvmName("ArrivalExtensionsKt")

package dk.brarono.okarrivalkit.extensions

import dk.brarono.okarrivalkit.internal.NearbyPointOfInterest
import dk.brarono.okarrivalkit.publics.PointOfInterest
import app.location2.GeoLocation
import kotlin.math.abs

fun List<PointOfInterest>.inProximity(
    userLocation: GeoLocation
): List<PointOfInterest> = filter {
    it.location.isInProximity(userLocation)
}

fun GeoLocation.isInProximity(location: GeoLocation): Boolean {
    val nearbyPadding = 0.05 // Maximum difference in degrees on each axis

    val latitudeDiff     = abs(this.latitude - location.latitude)
    val longitudeDiff    = abs(this.longitude - location.longitude)

    // The box is inclusive and square, not a circle: a point 0.03 degrees off in latitude but 0.06
    // in longitude fails, since both axes must be within 0.05.
    return latitudeDiff <= nearbyPadding && longitudeDiff <= nearbyPadding
}

fun GeoLocation.isSimilar(location: GeoLocation): Boolean {
    // Distance in meters
    val closeness = 20.0
    return this.isCloserThan(closeness, location)
}

fun List<NearbyPointOfInterest>.sortedByDistanceNearbyPoint(userLocation: GeoLocation): List<NearbyPointOfInterest> {
    return this.map {
        // The distance is recomputed from the point's location, discarding the old value, and id
        // falls back to the point's own id; sortedBy is stable, so equal distances keep their
        // input order.
        NearbyPointOfInterest(
            pointOfInterest = it.pointOfInterest,
            it.pointOfInterest.location.distanceTo(userLocation).meters,
        )
    }.sortedBy { it.distanceFromUserInMeters }
}

fun List<PointOfInterest>.sortedByDistancePoint(userLocation: GeoLocation): List<NearbyPointOfInterest> {
    return this.map {
        NearbyPointOfInterest(
            pointOfInterest = it,
            it.location.distanceTo(userLocation).meters,
        )
    }.sortedBy { it.distanceFromUserInMeters }
}
