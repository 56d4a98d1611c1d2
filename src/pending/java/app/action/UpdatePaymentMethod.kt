package app.action

/**
 * Equality and hashing follow paymentMethod only, as in any data class.
 */
data class UpdatePaymentMethod(
    override val paymentMethod: PaymentMethod
) : NavProvider() {
    override fun toString(): String = "Update(paymentMethod=$paymentMethod)"
}
