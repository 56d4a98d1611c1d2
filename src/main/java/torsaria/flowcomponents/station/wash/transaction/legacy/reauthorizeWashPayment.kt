/*
 * Retries payment for a wash after a payment-authorization failure: it takes the payment error out
 * of the transaction error, copies it with the outer handled flag and message, and passes it to
 * reauthorizePayment.
 */
package torsaria.flowcomponents.station.wash.transaction.legacy

import definitions.TransactionError
import torsaria.flowcomponents.WashConfiguration
import torsaria.flowcomponents.station.wash.WashProductSelection
import torsaria.paymentauthorization.PaymentAuthorizationComponentInterface

/**
 * The transaction error must hold the paymentAuthorization case; any other case makes the cast
 * throw ClassCastException before reauthorization starts.
 */
internal suspend fun LegacyWashTransactionComponent.reauthorizeWashPayment(
    transactionError: TransactionError,
    washProductSelection: WashProductSelection,
    washConfiguration: WashConfiguration?,
    paymentAuthorizationComponent: PaymentAuthorizationComponentInterface?
) {
    // Carry the handled state and message of the transaction error over to the copied payment error
    val error = (transactionError.error as TransactionError.Error.paymentAuthorization)
        .error
        .copy()
        .also {
            it.isHandled = transactionError.isHandled
            it.errorMessage = transactionError.errorMessage
        }

    reauthorizePayment(error, washProductSelection, washConfiguration, paymentAuthorizationComponent)
}
