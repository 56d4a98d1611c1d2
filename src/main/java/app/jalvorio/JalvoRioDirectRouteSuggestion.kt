/*
 * Pairs a direct route with its point-of-interest type, starting point and destination; all fields
 * are read-only.
 */
package app.jalvorio

import app.location2.GeoLocation
import app.jalvanor.PointOfInterestType
import dk.brarono.okbilistkit.entities.map.Route

data class JalvoRioDirectRouteSuggestion(
    val route: Route,
    val pointOfInterest: PointOfInterestType,
    val startingPoint: GeoLocation,
    val destination: GeoLocation
)
