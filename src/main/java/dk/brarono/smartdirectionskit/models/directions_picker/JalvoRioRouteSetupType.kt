package dk.brarono.smartdirectionskit.models.directions_picker

/**
 * How a route is set up: initial picks among freshly loaded suggestions, current keeps the
 * route that is already shown.
 */
enum class JalvoRioRouteSetupType {
    initial,
    current
}
