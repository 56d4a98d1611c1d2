/*
 * Charging action pairing a transaction id with its payment method, printed as start(...).
 */
package app.action

data class StartTransaction(val transactionId: String, val paymentMethod: PaymentMethod2) : ChargingAction() {
    override fun toString() = "start(transactionId=$transactionId, paymentMethod=$paymentMethod)"
}
