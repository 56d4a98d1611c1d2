package dk.brarono.okbilistkit.components.models.payment.car

import dk.brarono.sharedapplication.ui.activities.BaseActivity

/**
 * Navigator for the car payment method onboarding
 */
interface CarOnboardingNavigator {
    /**
     * Reasons for launching the onboarding
     */
    enum class Reason {
        /**
         * The default reason for launching the onboarding
         */
        Standard,

        /**
         * The launch was done by invalid pin entry
         */
        WrongPinCode
    }

    /**
     * Launches the onboarding for the car payment method
     * @param paymentMethodId the payment method id, if any
     * @param reason the reason for launching the onboarding
     */
    suspend fun showOnboarding(
        paymentMethodId: String? = null,
        reason: Reason = Reason.Standard
    )

    /**
     * Launches the pin code entry for the car payment method
     */
    suspend fun showEnterPinCode(activity: BaseActivity, paymentMethodId: String)

    /**
     * Consumes the pending launch for the car payment method
     */
    fun consumePendingLaunch(): PendingAndroidAutoOnboardingLaunch?
}
