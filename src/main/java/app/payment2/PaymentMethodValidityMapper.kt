/*
 * Maps each PaymentMethodValidity case to an AvailabilityState. A conditional validity keeps its
 * reason inside ConditionalState.
 */
package app.payment2

import dk.brarono.okdevicekit.entities.PaymentMethodValidity

object PaymentMethodValidityMapper {

    fun toValidityState(validity: PaymentMethodValidity): AvailabilityState = when (validity) {
        is PaymentMethodValidity.Conditional -> ConditionalState(validity.reason)
        is PaymentMethodValidity.Invalid -> AvailabilityState.Invalid
        is PaymentMethodValidity.Valid -> AvailabilityState.Valid
    }
}
