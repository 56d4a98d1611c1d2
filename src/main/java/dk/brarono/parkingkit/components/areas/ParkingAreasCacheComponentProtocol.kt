package dk.brarono.parkingkit.components.areas

import dk.brarono.componentkit3.Promise
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol

/**
 * All results are untyped promises; implementations decide the value and error types.
 */
interface ParkingAreasCacheComponentProtocol {

    fun clearCache(): Promise<*, *, *>

    fun parkingAreas(): Promise<*, *, *>

    fun persist(parkingAreas: List<ParkingAreaProtocol>): Promise<*, *, *>
}
