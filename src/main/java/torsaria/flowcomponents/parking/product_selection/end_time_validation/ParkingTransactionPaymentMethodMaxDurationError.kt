/*
 * Same two cases as the parking-area errors, for payment-method lookups; match with `is`, never
 * equality.
 */
package torsaria.flowcomponents.parking.product_selection.end_time_validation

import dk.brarono.handleable.exception.HandleableException

sealed class ParkingTransactionPaymentMethodMaxDurationError : HandleableException() {
    class noLimit : ParkingTransactionPaymentMethodMaxDurationError()
    class unknown : ParkingTransactionPaymentMethodMaxDurationError()
}
