/*
 * Charge action that restarts a transaction; price is nullable, and a missing price prints as null
 * in the text.
 */
package app.action

data class RestartTransaction(val transactionId: String, val paymentMethod: PaymentMethod2, val price: Double?) : ChargeAction() {
    override fun toString() = "restart(transactionId=$transactionId, paymentMethod=$paymentMethod, price=$price)"
}
