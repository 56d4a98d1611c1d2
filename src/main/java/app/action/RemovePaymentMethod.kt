package app.action

/**
 * Equality and hashing follow paymentMethod only, as in any data class.
 */
data class RemovePaymentMethod(
    val paymentMethod: PaymentMethod2
) : NavProvider() {
    /** The payment method removed, as AddPaymentMethod names its own. */
    override fun getDestination(): PaymentMethod2 = paymentMethod

    override fun toString(): String = "Remove(paymentMethod=$paymentMethod)"
}
