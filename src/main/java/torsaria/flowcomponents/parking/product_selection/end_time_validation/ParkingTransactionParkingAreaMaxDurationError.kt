/*
 * Sealed failure cases for the parking-area duration lookup; plain classes compare by identity, so
 * match with `is`.
 */
package torsaria.flowcomponents.parking.product_selection.end_time_validation

import dk.brarono.handleable.exception.HandleableException

sealed class ParkingTransactionParkingAreaMaxDurationError : HandleableException() {
    class noLimit : ParkingTransactionParkingAreaMaxDurationError()
    class unknown : ParkingTransactionParkingAreaMaxDurationError()
}
