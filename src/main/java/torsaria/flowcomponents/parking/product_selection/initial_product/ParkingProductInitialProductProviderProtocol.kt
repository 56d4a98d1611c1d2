package torsaria.flowcomponents.parking.product_selection.initial_product

import dk.brarono.componentkit3.Promise

/**
 * Must resolve with a ParkingProductInitialProductStartTimeDecision, because the component casts
 * the value directly.
 */
interface ParkingProductInitialProductProviderProtocol {
    fun startTimeFor(parkingAreaId: String, freeMinutes: Int): Promise<Any?, Throwable, Any?>
}
