/*
 * Failures of the reservation amount lookup: one shared generic error, and a new error per call
 * for products needing no reservation.
 */
package torsaria.flowcomponents.mobilepay.order

import dk.brarono.handleable.exception.HandleableException

sealed class PaymentAuthorizationReservationAmountError: HandleableException() {
    object generic: PaymentAuthorizationReservationAmountError()

    class reservationAmountNotRequired: PaymentAuthorizationReservationAmountError()
}
