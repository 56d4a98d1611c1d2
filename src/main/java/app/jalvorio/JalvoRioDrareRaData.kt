/*
 * Route suggestions for one trip, with its endpoints and short-route flag.
 */
package app.jalvorio

import app.location2.GeoLocation

data class JalvoRioDrareRaData(
    val startingPoint: GeoLocation,
    val destination: GeoLocation,
    val suggestions: JalvoRioDrareRa,
    val isShortRoute: Boolean
)
