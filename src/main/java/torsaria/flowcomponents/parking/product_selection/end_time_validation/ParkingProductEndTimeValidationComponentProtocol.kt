/*
 * Drives end-time validation: initiate from a product or an existing session, pass each picked end
 * time to updatedEndTime, and invalidate to stop.
 */
package torsaria.flowcomponents.parking.product_selection.end_time_validation

import java.util.Date
import torsaria.flowcomponents.parking.product_selection.initial_product.ParkingProductInitialProduct

interface ParkingProductEndTimeValidationComponentProtocol {

    fun initiating(initialProduct: ParkingProductInitialProduct)

    fun initiating(existingSessionStartTime: Date, existingSessionEndTime: Date)

    fun invalidate()

    fun updatedEndTime(endTime: Date)
}
