package dk.brarono.okbilistkit.components.models.payment.non_physical

import dk.brarono.cachekit.Prefs

/**
 * Keeps the choice in Prefs, so it outlives the process; false until MobilePay has been chosen once.
 */
class NonPhysicalCardPaymentMethodUsageProviderImpl : NonPhysicalCardPaymentMethodUsageProvider {

    override fun onMobilePaySetAsPreferredPaymentMethod() {
        Prefs.putBoolean(mobilePaySetAsPreferredKey, true)
    }

    override fun wasMobilePaySetAsPreferredPaymentMethod(): Boolean {
        return Prefs.getBoolean(mobilePaySetAsPreferredKey) ?: false
    }

    private companion object {
        const val mobilePaySetAsPreferredKey =
            "NonPhysicalCardPaymentMethodUsageProvider.mobilePaySetAsPreferredPaymentMethodKey"
    }
}
