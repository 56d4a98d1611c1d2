/*
 * Pairs an id with a price as text, a Double and an optional ParkingPrice.
 */
package app.parking2

import dk.brarono.parkingkit.entities.ParkingPrice

data class PRPParkingPrice(
    val id : String,
    val price : String,
    val parkingPrice : Double,
    val parkingPriceObject: ParkingPrice?
)
