package dk.brarono.smartdirectionskit.models.directions_picker

/**
 * Why the route picker ended without a route: the user cancelled it, asked to start the flow
 * again, or no route could be found.
 */
sealed class JalvoRioPickerError(message: String) : Exception(message) {
    object cancelled : JalvoRioPickerError("cancelled")

    object restartFlow : JalvoRioPickerError("restartFlow")

    object routeUnavailable : JalvoRioPickerError("routeUnavailable")
}
