/*
 * Immutable snapshot that the onboarding sheet renders; the last back-stack entry is the visible
 * step.
 */
package app.calsalio

import app.payment2.SelectPaymentMethodState
import dk.brarono.okdevicekit.entities.PaymentMethod
import shape.dk.okbil.car.AndroidAutoOnboardingStep

data class AndroidAutoOnboardingUiState(
    val backStack: List<AndroidAutoOnboardingStep>,
    val selectedPaymentMethod: PaymentMethod?,
    val pinCode: String,
    val showKeyboard: Boolean,
    val selectPaymentMethodState: SelectPaymentMethodState,
)
