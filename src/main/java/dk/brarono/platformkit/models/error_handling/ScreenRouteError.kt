/*
 * Sealed routing error whose single case the mapper shows as an unopenable screen.
 */
package dk.brarono.platformkit.models.error_handling

import dk.brarono.handleable.exception.HandleableException

sealed class ScreenRouteError : HandleableException() {
    object unknownScreen : ScreenRouteError()
}
