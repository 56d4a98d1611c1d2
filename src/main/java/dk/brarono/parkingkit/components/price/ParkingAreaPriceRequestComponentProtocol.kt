/*
 * Declares the request for a first-hour parking price between two times for an area, with a
 * free-minutes flag, resolving to ParkingPrice or ParkingRequestError.
 */
package dk.brarono.parkingkit.components.price

import dk.brarono.componentkit3.Promise
import dk.brarono.parkingkit.entities.ParkingPrice
import dk.brarono.parkingkit.entities.ParkingRequestError
import java.util.Date

interface ParkingAreaPriceRequestComponentProtocol {
    /**
     * Get the price
     */
     fun priceForFirstHour(
        currentTime: Date,
        endTime: Date,
        parkingAreaId: String,
        freeMinutesUsed: Boolean
    ): Promise<ParkingPrice, ParkingRequestError, Void>
}
