package app.payment2

import dk.brarono.okdevicekit.entities.PaymentMethod

/**
 * Wraps one payment method. Only paymentMethod can be read from outside.
 */
class PaymentMethodItem(
    val paymentMethod: PaymentMethod,
    isAvailableInApp: Boolean = false
)
