/*
 * Handleable errors a parking restart can end with: a missing vehicle or area, a refused payment
 * method, an unknown outcome, or a wrapped TransactionError from the start itself.
 */
package shape.dk.okbil.extendparkingnotification.components

import definitions.TransactionError

import dk.brarono.handleable.exception.HandleableException

sealed class PRPParkingStartError : HandleableException() {
    object vehicleNotFound : PRPParkingStartError()
    object parkingAreaNotFound : PRPParkingStartError()
    object paymentMethodNotSupported : PRPParkingStartError()
    object unknown : PRPParkingStartError()
    data class transactionError(val error: TransactionError) : PRPParkingStartError()
}
