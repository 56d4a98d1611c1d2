/*
 * Lists the failures that price checking before a parking start can raise, as handleable
 * exceptions; the API and price-change cases carry the underlying error or the new price.
 */
package torsaria.flowcomponents

import dk.brarono.handleable.exception.HandleableException
import dk.brarono.parkingkit.entities.ParkingPrice
import dk.brarono.parkingkit.entities.ParkingRequestError

sealed class ParkingStartPriceValidationError : HandleableException() {
    class incompleteJob : ParkingStartPriceValidationError()
    class invalidParkingPrice : ParkingStartPriceValidationError()
    data class priceAPIError(val error: ParkingRequestError) : ParkingStartPriceValidationError()
    data class parkingPriceChanged(val newPrice: ParkingPrice) : ParkingStartPriceValidationError()
}
