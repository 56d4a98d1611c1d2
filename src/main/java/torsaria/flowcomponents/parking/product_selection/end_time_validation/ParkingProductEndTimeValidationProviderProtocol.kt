package torsaria.flowcomponents.parking.product_selection.end_time_validation

import java.util.Date

/**
 * Receiver of end time selection events. Every method is a one-way notification with no return
 * value. Comparison with the default end time arrives as two separate events.
 */
interface ParkingProductEndTimeValidationProviderProtocol {

    /**
     * Event notifying about updated end time details.
     */
    fun updatedEndTimeDetails(endTimeDetails: ParkingProductEndTimeValidationDetails)

    /**
     * Event notifying about a new min end time and min end duration in minutes.
     */
    fun setMinEndTime(minEndTime: Date, minEndDurationMinutes: Int)

    /**
     * Event notifying about the selected end time.
     */
    fun setSelectedEndTime(endTime: Date)

    /**
     * Event notifying about the selected end time being after the default end time.
     */
    fun selectedEndTimeAfterToDefaultEndTime()

    /**
     * Event notifying about the selected end time being prior to the default end time.
     */
    fun selectedEndTimePriorToDefaultEndTime()
}
