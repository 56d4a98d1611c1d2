/*
 * Two-case outcome of a price request: a failure with a ParkingRequestError, or a success with a
 * ParkingPrice.
 */
package torsaria.flowcomponents.parking.price

import dk.brarono.parkingkit.entities.ParkingPrice
import dk.brarono.parkingkit.entities.ParkingRequestError

/**
 * Sealed, so a when over both cases needs no else branch.
 */
sealed class ParkingPriceResult {
    data class failure(val error: ParkingRequestError) : ParkingPriceResult()
    data class success(val parkingPrice: ParkingPrice) : ParkingPriceResult()
}
