/*
 * Requests a price for an end time and an optional vehicle id.
 */
package torsaria.flowcomponents.parking.price

import dk.brarono.componentkit3.Promise
import java.util.Date

interface ParkingPriceRequestComponentProtocol {
    fun price(endTime: Date, vehicleId: String?): Promise<*, *, *>
}
