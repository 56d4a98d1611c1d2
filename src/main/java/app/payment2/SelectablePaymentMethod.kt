package app.payment2

import dk.brarono.okdevicekit.entities.PaymentMethod

/**
 * Wraps a [PaymentMethod] with the display state used by the payment method selection.
 */
data class SelectablePaymentMethod(
    @JvmField val paymentMethod: PaymentMethod,
    @JvmField val isFree: Boolean,
    val isSelected: Boolean,
    val supportStatus: AvailabilityState = AvailabilityState.toValidityState(paymentMethod.validity()),
    @JvmField val subTitle: String? = null
)
