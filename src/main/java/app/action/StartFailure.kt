package app.action

/**
 * Generated equals compares both properties, and the custom hashCode also covers both.
 */
data class StartFailure(
    val errorMessage: String,
    val paymentMethod: PaymentMethod2,
) : ChargingAction() {
    // Hash and text list the payment method before the error message
    override fun hashCode() = paymentMethod.hashCode() * 31 + errorMessage.hashCode()

    override fun toString() = "startFailure(paymentMethod=$paymentMethod, errorMessage=$errorMessage)"
}
