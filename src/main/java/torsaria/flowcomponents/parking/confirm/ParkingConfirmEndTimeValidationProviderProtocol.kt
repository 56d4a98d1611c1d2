/*
 * Callbacks to the confirm step for end-time validation: updated details, and whether the selected
 * end time precedes or follows the default.
 */
package torsaria.flowcomponents.parking.confirm

import torsaria.flowcomponents.parking.product_selection.end_time_validation.ParkingProductEndTimeValidationDetails

interface ParkingConfirmEndTimeValidationProviderProtocol {

    fun updatedEndTimeDetails(endTimeDetails: ParkingProductEndTimeValidationDetails)
    fun selectedEndTimePriorToDefaultEndTime()
    fun selectedEndTimeAfterToDefaultEndTime()
}
