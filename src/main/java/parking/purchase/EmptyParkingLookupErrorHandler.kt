/*
 * Receives a parking-area lookup error and takes no action on it.
 */
package parking.purchase

import dk.brarono.parkingkit.components.areas.ParkingAreasLookupError

internal class EmptyParkingLookupErrorHandler {
    suspend operator fun invoke(error: ParkingAreasLookupError) {
    }
}
