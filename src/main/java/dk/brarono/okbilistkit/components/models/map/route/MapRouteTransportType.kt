/*
 * Fixed set of transport modes, each carrying the string sent as the request's mode.
 */
package dk.brarono.okbilistkit.components.models.map.route

sealed class MapRouteTransportType(val rawValue: String) {
    object driving : MapRouteTransportType("driving")
    object walking : MapRouteTransportType("walking")
}
