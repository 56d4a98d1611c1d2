package picker

import app.jalvanor.PointOfInterestType
import app.jalvorio.JalvoRioRoute
import app.location2.GeoLocation
import dk.brarono.componentkit3.Promise
import dk.brarono.smartdirectionskit.models.directions_picker.JalvoRioPickerError
import dk.brarono.smartdirectionskit.models.directions_picker.JalvoRioRouteSetupType

/**
 * The view that lets the user pick a route between two points: configure shows the routes for
 * the given points and type, and completes promise with the chosen route or why none was chosen.
 */
interface PickerProvider {
    fun configure(
        startingPoint: GeoLocation,
        destination: GeoLocation,
        pointOfInterestType: PointOfInterestType,
        type: JalvoRioRouteSetupType,
        promise: Promise<JalvoRioRoute, JalvoRioPickerError, Any?>
    )
}
