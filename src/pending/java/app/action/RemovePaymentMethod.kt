package app.action

/**
 * Equality and hashing follow paymentMethod only, as in any data class.
 */
data class RemovePaymentMethod(
    override val paymentMethod: PaymentMethod
) : NavProvider() {
    override fun toString(): String = "Remove(paymentMethod=$paymentMethod)"
}
