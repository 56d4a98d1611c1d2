package app.payment2

import androidx.annotation.StringRes
import dk.brarono.okdevicekit.entities.PaymentMethodValidity

/**
 * Whether a payment method can be chosen in the payment method selection: valid, invalid, allowed
 * under a condition, or not supported here. The last two carry the text that tells why. The
 * selection sheet's rows are drawn from it.
 */
sealed class AvailabilityState {
    object Valid : AvailabilityState()
    object Invalid : AvailabilityState()

    companion object {
        fun toValidityState(validity: PaymentMethodValidity): AvailabilityState =
            PaymentMethodValidityMapper.toValidityState(validity)
    }
}

data class ConditionalState(@StringRes val reason: Int) : AvailabilityState()

data class NotSupportedState(@StringRes val reason: Int) : AvailabilityState()
