package dk.brarono.okbilistkit.components.models.payment.non_physical

/**
 * Remembers whether the user chose MobilePay (a payment method without a physical card) as the
 * preferred payment method, so the payment confirmation can skip the MobilePay setup prompt.
 */
interface NonPhysicalCardPaymentMethodUsageProvider {
    fun onMobilePaySetAsPreferredPaymentMethod()

    fun wasMobilePaySetAsPreferredPaymentMethod(): Boolean
}
