/*
 * Declares a route cache: route looks up a stored route for two points and a mode, and storeRoute
 * adds one.
 */
package dk.brarono.okbilistkit.components.models.map.route

import app.location2.GeoLocation
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.entities.map.Route

interface MapRouteStoreInferface {
    fun route(from: GeoLocation, to: GeoLocation, transportType: MapRouteTransportType): Promise<Route, Throwable, Any?>
    fun storeRoute(route: Route, from: GeoLocation, to: GeoLocation, transportType: MapRouteTransportType)
}
