/*
 * Looks up a parking area's free minutes; callers cast the promise's value to Int.
 */
package torsaria.flowcomponents.parking.product_selection.initial_product

import dk.brarono.componentkit3.Promise

interface ParkingProductInitialProductFreeHoursComponentProtocol {
    fun freeMinutesFor(parkingAreaId: String): Promise<Any?, Throwable, Any?>
}
