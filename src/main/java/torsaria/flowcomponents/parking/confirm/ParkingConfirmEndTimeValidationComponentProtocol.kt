/*
 * Declares the calls that drive end-time validation: two ways to start, a change of the selected
 * end time, and a reset.
 */
package torsaria.flowcomponents.parking.confirm

import torsaria.flowcomponents.ParkingProduct
import java.util.Date

interface ParkingConfirmEndTimeValidationComponentProtocol {
    fun initiating(parkingProduct: ParkingProduct)
    fun initiating(
        existingSessionStartTime: Date,
        existingSessionEndTime: Date,
        selectedEndTime: Date
    )

    fun updatedEndTime(endTime: Date)
    fun invalidate()
}
