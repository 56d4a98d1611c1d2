/*
 * A handleable failure for loading parking areas, with the single case unavailable.
 */
package dk.brarono.parkingkit.components.areas

import dk.brarono.handleable.exception.HandleableException

sealed class ParkingAreasError : HandleableException() {
    class unavailable : ParkingAreasError()
}
