/*
 * Lists the failures a parking transaction can report as subclasses of one sealed
 * HandleableException, so a when over them can be checked for completeness. Most carry no data;
 * four wrap a more specific cause or message.
 */
package torsaria.flowcomponents

import dk.brarono.handleable.exception.HandleableException

import torsaria.definitions.PaymentAuthorizationError
import torsaria.flowcomponents.parking.product_selection.end_time_validation.ParkingTransactionEndTimeValidationError

sealed class ParkingTransactionError : HandleableException() {
    class cancelled(): ParkingTransactionError()
    class checkPolicy(): ParkingTransactionError()
    class connectionError(): ParkingTransactionError()
    class parking(): ParkingTransactionError()
    /**
     * Carries the end-time validation error so callers can tell which end-time rule failed.
     */
    data class invalidEndTime(
        val parkingTransactionEndTimeValidationError: ParkingTransactionEndTimeValidationError
    ): ParkingTransactionError()
    class parkingNotFound(): ParkingTransactionError()
    class timeout(): ParkingTransactionError()
    class unknown(): ParkingTransactionError()
    /**
     * Wraps payment and activity-ledger failures so the original error stays available to
     * handlers.
     */
    data class paymentAuthorization(val paymentAuthorizationError: PaymentAuthorizationError): ParkingTransactionError()
    data class registerActivityItem(val activityLedgerError: ActivityLedgerError): ParkingTransactionError()
    /**
     * The only case that overrides getErrorMessage, which returns the message given here and may
     * be null.
     */
    class InvalidParkingSession(override val message: String?): ParkingTransactionError() {
        override fun getErrorMessage(): String? = message
    }
}
