/*
 * Outcome of observing parking areas: either the list of areas or a ParkingAreasError.
 */
package dk.brarono.parkingkit.components.areas

import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol

sealed class ParkingAreasObservingResult {
    data class success(val parkingAreas: List<ParkingAreaProtocol>) : ParkingAreasObservingResult()
    data class failure(val error: ParkingAreasError) : ParkingAreasObservingResult()
}
