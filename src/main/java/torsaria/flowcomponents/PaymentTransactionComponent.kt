/*
 * Follows a station transaction until it finishes, by polling a transaction request and settling
 * one promise. monitorTransaction makes the promise and, for an available transaction, builds an
 * identifier and a PollingComponent that calls back into startPolling on this object; an
 * unavailable transaction fails at once. Each startPolling call sends one request, fulfils the
 * promise on a completed result or errors after repeated failed requests, and passes true to
 * completion only on these final outcomes. Expiry, stopMonitoring and every final outcome go
 * through cleanup, which resets the shared state.
 */
package torsaria.flowcomponents

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import app.logging2.Logger2 as Logger
import app.common.Poller
import app.common.PollingComponent
import torsaria.definitions.PaymentTransaction
import torsaria.definitions.StationTransaction

class PaymentTransactionComponent(
    private val transaction: StationTransaction,
    private val transactionRequestComponentCreator: TransactionRequestComponentCreatorInterface,
    private val productName: String? = null
) : Component(), PaymentTransactionComponentInterface, Poller<PaymentTransactionIdentifier> {
    /**
     * Failed requests are counted across polls, not in a row, and the count is reset only by
     * cleanup.
     */
    private val maximumAllowedFailures = 3

    /**
     * Blocks a second monitorTransaction while one is running; cleanup clears it.
     */
    private var monitoring = false
    private var response: Promise<PaymentTransaction, Throwable, Any?>? = null

    private var numberOfFailures = 0
    private var pollingComponent: PollingComponent? = null

    override fun monitorTransaction(): Promise<PaymentTransaction, Throwable, Any?> {
        val returnValue = Promise<PaymentTransaction, Throwable, Any?>()

        async {
            if (monitoring) {
                // A second caller gets the unknown error, and the running monitoring is left as it
                // is.
                returnValue.returnError(PaymentTransactionError.unknown())
                return@async
            }

            monitoring = true

            when (val transaction = transaction) {
                is StationTransaction.transactionStatusAvailable -> {
                    val token = PaymentTransactionIdentifier(
                        transactionID = transaction.sessionToken,
                        product = transaction.product(),
                        paymentToken = transaction.paymentToken,
                        paymentMethodID = transaction.paymentMethodID,
                        paymentMethodType = transaction.paymentMethodType,
                        purchaseToken = transaction.purchaseToken
                    )

                    val poller = PollingComponent(
                        transaction.pollingStartDelay,
                        transaction.pollingInterval,
                        transaction.pollUntil,
                        this@PaymentTransactionComponent
                    )
                    // Polling starts in the poller's own async context, with the identifier passed
                    // on to every startPolling call.
                    poller.async { poller.startPolling(token) }
                    pollingComponent = poller
                }

                is StationTransaction.transactionStatusUnavailable -> {
                    returnValue.returnError(PaymentTransactionError.transactionUnavailable())
                    cleanup()
                }
            }

            response = returnValue
        }

        return returnValue
    }

    override fun stopMonitoring() {
        async {
            if (monitoring) {
                // Does nothing when not monitoring; otherwise the pending promise is cancelled and
                // not failed.
                response?.cancel()
                cleanup()
            }
        }
    }

    override fun startPolling(identifier: PaymentTransactionIdentifier, completion: (Boolean) -> Unit) {
        async {
            val request = transactionRequestComponentCreator.create().transaction(
                identifier.transactionID,
                identifier.product,
                identifier.paymentToken,
                identifier.paymentMethodID,
                identifier.paymentMethodType,
                identifier.purchaseToken,
                productName
            )
            // A request with no value counts as one failure.
            val transaction = request.waitForResult().valueOrNull
            if (transaction != null) {
                if (transaction is PaymentTransaction.completed) {
                    response?.returnValue(transaction)
                    completion(true)
                    cleanup()
                } else {
                    // A pending result does not reset the failure count: fail, pending, fail, fail
                    // still ends in an error on the third failure.
                    completion(false)
                }
            } else {
                Logger.log("[PaymentTransactionComponent] Polling failed")
                numberOfFailures += 1

                // With the limit of 3, the third failed request errors the promise and ends
                // polling.
                if (numberOfFailures >= maximumAllowedFailures) {
                    response?.returnError(PaymentTransactionError.maximumFailuresExceeded())
                    completion(true)
                    cleanup()
                } else {
                    completion(false)
                }
            }
        }
    }

    override fun pollingExpired() {
        async {
            // The promise is failed with pollingExpired when the poller's time runs out before a
            // completed transaction arrives.
            response?.returnError(PaymentTransactionError.pollingExpired())
            cleanup()
        }
    }

    private fun cleanup() {
        // Make sure all resources are cleaned up.
        pollingComponent?.stopPolling()

        // The reset lets monitorTransaction be called again on this same object.
        numberOfFailures = 0
        monitoring = false
        response = null
        pollingComponent = null
    }
}
