package dk.brarono.parkingkit.components.price

import android.content.Context
import dk.brarono.componentkit3.Promise
import dk.brarono.parkingkit.entities.areas.ParkingArea

/**
 * Implementations resolve with a display-ready price for the area and use the context for
 * resources.
 */
interface ParkingAreaPriceComponentProtocol {
    /**
     * Get the price for a [ParkingArea] with [ParkingArea.id].
     * If success, result contains a object of type [ParkingAreaPrice]s
     */
    fun price(parkingArea: ParkingArea, context: Context) : Promise<ParkingAreaPrice, Exception, Void>
}
