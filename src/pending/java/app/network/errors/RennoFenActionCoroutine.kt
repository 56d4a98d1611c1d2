package app.network.errors

import app.dispatch6.CardDetailsViewModel
import app.dispatch6.PaymentSecurityType
import app.picker.TimePickerSubmitAction

/**
 * Coroutine bodies launched by kind. Kind 8: the card details' PIN-every-time row was picked, which
 * takes the card out of the car app; whether the car app uses the card decides if the user is
 * warned first (TimePickerSubmitAction mode 1).
 */
class RennoFenActionCoroutine(
    private val target: Any?,
    private val argument: Any?,
    private val kind: Int,
) {

    suspend fun invoke() {
        when (kind) {
            8 -> {
                val viewModel = target as CardDetailsViewModel
                val usedInCar = viewModel.carPermissionComponent.getEnablePaymentMethodIds()
                    .contains(viewModel.paymentMethod.id)
                TimePickerSubmitAction(1, usedInCar, viewModel, argument as PaymentSecurityType).run()
            }
            else -> throw IllegalArgumentException("No coroutine of kind $kind")
        }
    }
}
