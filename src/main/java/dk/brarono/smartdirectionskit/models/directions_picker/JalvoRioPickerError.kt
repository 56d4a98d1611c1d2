package dk.brarono.smartdirectionskit.models.directions_picker

import dk.brarono.handleable.exception.HandleableException

/**
 * Why the route picker ended without a route: the user cancelled it, asked to start the flow
 * again, or no route could be found. Like the navigation errors it is a HandleableException, so
 * the flow can mark it handled.
 */
sealed class JalvoRioPickerError(message: String) : HandleableException(message) {
    object cancelled : JalvoRioPickerError("cancelled")

    object restartFlow : JalvoRioPickerError("restartFlow")

    object routeUnavailable : JalvoRioPickerError("routeUnavailable")
}
