/*
 * A point paired with its user distance; id defaults to the point's id.
 */
package dk.brarono.okarrivalkit.internal

import dk.brarono.okarrivalkit.publics.PointOfInterest

data class NearbyPointOfInterest(
    val pointOfInterest: PointOfInterest,
    val distanceFromUserInMeters: Double,
    var id: String = pointOfInterest.id,
)
