/*
 * Declares the plain and smart route lookups, each taking origin, destination and mode and
 * returning a Promise that settles with a Route or a Throwable.
 */
package dk.brarono.okbilistkit.components.models.map.route

import app.location2.GeoLocation
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.entities.map.Route

interface MapRouteComponentInterface {
    fun route(from: GeoLocation, to: GeoLocation, transportType: MapRouteTransportType): Promise<Route, Throwable, Any?>
    fun smartRoute(from: GeoLocation, to: GeoLocation, transportType: MapRouteTransportType): Promise<Route, Throwable, Any?>
}
