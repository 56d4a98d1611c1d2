package app.action

/**
 * Equality and hashing follow paymentMethod only, as in any data class.
 */
data class UpdatePaymentMethod(
    val paymentMethod: PaymentMethod2
) : NavProvider() {
    /** The payment method updated, as AddPaymentMethod and RemovePaymentMethod name their own. */
    override fun getDestination(): PaymentMethod2 = paymentMethod

    override fun toString(): String = "Update(paymentMethod=$paymentMethod)"
}
