/*
 * Ways a single route calculation can fail: unknown, no route available, or an API error carrying
 * its IOException.
 */
package dk.brarono.smartdirectionskit.models.directions_picker.route_suggestions.route_calculation

import dk.brarono.handleable.exception.HandleableException
import java.io.IOException

sealed class JalvoRioRouteCalculationError : HandleableException() {
    object unknown : JalvoRioRouteCalculationError()
    object unavailableRoute : JalvoRioRouteCalculationError()
    class apiError(val error: IOException) : JalvoRioRouteCalculationError()
}
