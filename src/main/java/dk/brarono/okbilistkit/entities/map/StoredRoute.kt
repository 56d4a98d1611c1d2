/*
 * Mutable holder that pairs a Route with its endpoints, its creation time and its transport type.
 */
package dk.brarono.okbilistkit.entities.map

import dk.brarono.okbilistkit.components.models.map.route.MapRouteTransportType
import app.location2.GeoLocation
import java.util.Date

/**
 * This is a plain class rather than a data class, so two instances are equal only by reference.
 */
class StoredRoute(var fromLocation: GeoLocation, var toLocation: GeoLocation, var createdTime: Date, var route: Route, var transportType: MapRouteTransportType)
