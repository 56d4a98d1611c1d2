package app.payment.onboarding

import dk.brarono.okdevicekit.entities.PaymentMethod

/**
 * This state is tracked as the add-payment onboarding screen.
 */
data class AvailablePaymentMethods(
    val availablePaymentMethods: List<PaymentMethod>,
    val showLoginCard: Boolean
) : PaymentMethodsState()
