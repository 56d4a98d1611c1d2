/*
 * Trip between two locations, with an optional via point of interest.
 */
package app.jalvorio

import app.location2.GeoLocation

data class JalvoRioRoute(
    val startingPoint: GeoLocation,
    val via: PointOfInterest2?,
    val destination: GeoLocation
)
