/*
 * Callback that receives the parking area id and the defined error when a maximum duration is
 * exceeded.
 */
package torsaria.flowcomponents.parking.product_selection

import dk.brarono.parkingkit.entities.ParkingRequestError

interface ParkingProductSelectionMaxDurationExceededHandlerProtocol {
    fun exceededMaxDuration(parkingAreaId: String, error: ParkingRequestError.definedError)
}
