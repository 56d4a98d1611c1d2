/*
 * Holds the state of one price lookup: its id, the end time and vehicle it was asked for, the
 * pending promise, a done flag and the price.
 */
package torsaria.flowcomponents.parking.price

import dk.brarono.componentkit3.Promise
import dk.brarono.parkingkit.entities.ParkingPrice
import torsaria.flowcomponents.Vehicle
import torsaria.flowcomponents.parking.product_selection.EndTimeUpdate

/**
 * Being a data class, equals and hashCode cover every property, including the mutable promise,
 * flag and price.
 */
data class ParkingPriceJob(
    val id: JobId,
    var priceRequestPromise: Promise<*, *, *>? = null,
    val currentSelectedEndTime: EndTimeUpdate,
    var currentSelectedVehicle: Vehicle?,
    var isDone: Boolean = false,
    var parkingPrice: ParkingPrice? = null
)
