/*
 * A handleable failure for looking up one parking area by id, with the single case notFound.
 */
package dk.brarono.parkingkit.components.areas

import dk.brarono.handleable.exception.HandleableException

sealed class ParkingAreasLookupError : HandleableException() {
    class notFound : ParkingAreasLookupError()
}
