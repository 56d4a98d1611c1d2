/*
 * Failures of a parking areas request, each a HandleableException: notModified or unknown.
 */
package dk.brarono.parkingkit.components.areas

import dk.brarono.handleable.exception.HandleableException

sealed class ParkingAreasRequestError: HandleableException() {
    class notModified: ParkingAreasRequestError()
    class unknown: ParkingAreasRequestError()
}
