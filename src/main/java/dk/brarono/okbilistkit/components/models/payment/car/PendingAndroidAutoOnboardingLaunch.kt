/*
 * Pairs an optional payment method id with a CarOnboardingNavigator reason.
 */
package dk.brarono.okbilistkit.components.models.payment.car

data class PendingAndroidAutoOnboardingLaunch(
    val paymentMethodId: String?,
    val reason: CarOnboardingNavigator.Reason,
)
