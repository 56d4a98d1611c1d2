/*
 * Payment methods state listing the method types the user can add, plus the login card flag.
 */
package app.payment.onboarding

import dk.brarono.microonboarding.paymentmethods.selection.AvailablePaymentMethodType

data class AvailablePaymentMethods(
    val availablePaymentMethods: List<AvailablePaymentMethodType>,
    val showLoginCard: Boolean
) : PaymentMethodsState()
