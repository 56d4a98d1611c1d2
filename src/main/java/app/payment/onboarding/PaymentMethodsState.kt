package app.payment.onboarding

/**
 * The state of the payment onboarding screen: the saved payment methods, or the methods that can
 * be added.
 */
sealed class PaymentMethodsState
