/*
 * Closed set of throwable fuel transaction failures, matched exhaustively by callers; two variants
 * wrap an underlying error, the others carry no data.
 */
package torsaria.flowcomponents.station.pump

import dk.brarono.handleable.exception.HandleableException

sealed class FuelTransactionError : HandleableException() {
    /**
     * As a data class, it compares by its wrapped authorization error, which callers can read to
     * find the cause.
     */
    data class paymentAuthorization(val paymentAuthorizationError: torsaria.definitions.PaymentAuthorizationError) : FuelTransactionError()
    class checkPolicy : FuelTransactionError()
    class cancelled : FuelTransactionError()
	class confirmPump : FuelTransactionError()
	class pump : FuelTransactionError()
	class timeout : FuelTransactionError()
	data class registerActivityItem(val activityLedgerError: torsaria.flowcomponents.ActivityLedgerError) : FuelTransactionError()
    class unknown : FuelTransactionError()
}
