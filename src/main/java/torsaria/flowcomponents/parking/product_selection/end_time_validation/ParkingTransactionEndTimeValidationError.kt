/*
 * Sealed HandleableException hierarchy of end-time check failures, so a `when` over it can be
 * exhaustive; every case carries the latest allowed end time.
 */
package torsaria.flowcomponents.parking.product_selection.end_time_validation

import dk.brarono.handleable.exception.HandleableException
import torsaria.flowcomponents.station.pump.PaymentMethodType
import java.util.Date

sealed class ParkingTransactionEndTimeValidationError : HandleableException() {
    data class maxDurationExceededParkingArea(val maxAllowedDays: Int, val maxAllowedHours: Int, val maxAllowedEndTime: Date) : ParkingTransactionEndTimeValidationError()
    data class maxDurationExceededPaymentMethod(val maxAllowedDays: Int, val maxAllowedHours: Int, val maxAllowedEndTime: Date, val paymentMethodType: PaymentMethodType) : ParkingTransactionEndTimeValidationError()
    /**
     * Holds a price cap where the other two cases hold day and hour limits.
     */
    data class maxPriceExceededPaymentMethod(val maxPrice: Double, val paymentMethodType: PaymentMethodType, val maxAllowedEndTime: Date) : ParkingTransactionEndTimeValidationError()
}
