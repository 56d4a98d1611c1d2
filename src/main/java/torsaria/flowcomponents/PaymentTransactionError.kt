package torsaria.flowcomponents

import dk.brarono.handleable.exception.HandleableException

/**
 * Errors delivered through the monitorTransaction promise. All except unknown end the run. Unknown
 * only rejects an overlapping call.
 */
sealed class PaymentTransactionError : HandleableException() {
    /**
     * Unknown error occurred while monitoring the transaction.
     */
    class unknown() : PaymentTransactionError()

    /**
     * An error occurred while making requests for the status of the transaction.
     */
    class maximumFailuresExceeded() : PaymentTransactionError()

    /**
     * Polling failed to find a successful transaction within the time constraints.
     */
    class pollingExpired() : PaymentTransactionError()

    /**
     * Error occurred while the transaction was unavailable for monitoring.
     */
    class transactionUnavailable() : PaymentTransactionError()
}
