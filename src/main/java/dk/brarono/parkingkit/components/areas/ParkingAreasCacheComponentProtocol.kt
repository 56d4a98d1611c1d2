/*
 * Defines the parking-area cache contract: read, replace and clear the stored list, with each call
 * returning a promise that can fail with a Throwable.
 */
package dk.brarono.parkingkit.components.areas

import dk.brarono.componentkit3.Promise
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol

interface ParkingAreasCacheComponentProtocol {

    fun clearCache(): Promise<Unit, Throwable, Any?>

    fun parkingAreas(): Promise<List<ParkingAreaProtocol>, Throwable, Any?>

    fun persist(parkingAreas: List<ParkingAreaProtocol>): Promise<Unit, Throwable, Any?>
}
