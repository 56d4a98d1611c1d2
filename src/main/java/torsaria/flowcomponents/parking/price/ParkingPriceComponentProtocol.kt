/*
 * Contract for a price component that exposes its latest job and a shared result promise, and lets
 * callers cancel the pending request or replace it with one for a new end time or vehicle.
 */
package torsaria.flowcomponents.parking.price

import dk.brarono.componentkit3.Promise
import kotlinx.coroutines.CoroutineDispatcher
import torsaria.flowcomponents.Vehicle
import torsaria.flowcomponents.parking.product_selection.EndTimeUpdate

interface ParkingPriceComponentProtocol {
    val currentParkingPriceJob: ParkingPriceJob?
    val response: Promise<ParkingPriceResult, Throwable, Any?>
    fun cancelCurrentJob()
    fun cancelCurrentJobAndFireOffNew(
        withEndTimeUpdate: EndTimeUpdate? = null,
        withVehicle: Vehicle?,
        queue: CoroutineDispatcher
    )
}
