/*
 * State holding the saved payment methods, the method types offered for adding, and the login card
 * flag.
 */
package app.payment.onboarding

import dk.brarono.microonboarding.paymentmethods.selection.AvailablePaymentMethodType
import dk.brarono.okdevicekit.entities.PaymentMethod

data class SavedPaymentMethods(
    val savedPaymentMethods: List<PaymentMethod>,
    val availablePaymentMethods: List<AvailablePaymentMethodType>,
    val showLoginCard: Boolean
) : PaymentMethodsState()
