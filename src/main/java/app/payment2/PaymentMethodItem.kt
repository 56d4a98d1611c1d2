package app.payment2

import dk.brarono.okdevicekit.entities.PaymentMethod

/**
 * Wraps one payment method. Only paymentMethod can be read from outside.
 */
class PaymentMethodItem(
    val paymentMethod: PaymentMethod,
    isAvailableInApp: Boolean = false,
    /** False for an OK card that the purchase's restrictions don't allow: listed, not selectable. */
    val payable: Boolean = true
)
