/*
 * Defines the closed set of ways a wash transaction can fail, each a HandleableException; some
 * cases wrap the underlying transaction, activity-ledger or payment-authorization error so that
 * handlers can reach the cause.
 */
package torsaria.flowcomponents.station.wash.transaction

import definitions.TransactionError
import dk.brarono.handleable.exception.HandleableException
import torsaria.definitions.PaymentAuthorizationError
import torsaria.flowcomponents.ActivityLedgerError

sealed class WashTransactionError : HandleableException() {
    class unknown : WashTransactionError()
    class wash(val error: TransactionError) : WashTransactionError()
    class timeout : WashTransactionError()
    class cancelled: WashTransactionError()
    class products : WashTransactionError()
    class checkPolicy : WashTransactionError()
    /**
     * As data classes, these two cases compare and hash by their wrapped error, while the other
     * cases use identity equality.
     */
    data class registerActivityItem(val activityLedgerError: ActivityLedgerError) : WashTransactionError()
    data class paymentAuthorization(val paymentAuthorizationError: PaymentAuthorizationError) : WashTransactionError()
}
