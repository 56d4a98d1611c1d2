/*
 * Contract for re-checking a finished price job against the vehicle and end time chosen at start,
 * yielding the valid ParkingPrice.
 */
package torsaria.flowcomponents

import dk.brarono.componentkit3.Promise
import dk.brarono.parkingkit.entities.ParkingPrice
import java.util.Date
import torsaria.flowcomponents.parking.price.ParkingPriceJob

interface ParkingStartPriceValidationComponentProtocol {
    fun validatePrice(job: ParkingPriceJob, parkingAreaId: String, endTime: Date, vehicle: Vehicle,  freeMinutesUsed: Boolean ): Promise<ParkingPrice, Throwable, Any?>
}
