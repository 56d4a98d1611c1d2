package app.calsalio

/**
 * How the Android Auto onboarding sheet was opened (its arguments decide it): for the PIN of one
 * payment method only, or for the whole onboarding from payment selection.
 */
sealed interface OnboardingEntryPoint

/** The sheet asks only for the PIN of the payment method it was opened with. */
object PaymentModeWithPin : OnboardingEntryPoint

/** The sheet starts at payment selection. */
object PaymentModeWithoutPin : OnboardingEntryPoint
