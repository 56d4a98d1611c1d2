/*
 * Acts as a no-argument click handler whose behaviour is fixed by the index given at construction.
 * Every branch first sets state.helper.flow to false. Indices 0 and 3 then clear state.callback.
 * Indices 1 and 4 call addPaymentCard with state.active as the preferred flag and pass the result
 * to PaymentMethodCallback(0). Index 2 and all other indices add a visaMastercard card and use
 * PaymentMethodCallback(1).
 */
package app.filter.compose

import app.controller.ControllerState
import app.controller.PaymentMethodCallback
import dk.brarono.okdevicekit.entities.LegacyPaymentCard
import dk.brarono.okdevicekit.entities.PaymentMethod

internal class AddCardClickAction(
    private val state: ControllerState,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> {
                // Every branch first hides the picker.
                state.helper.flow.value = false
                state.callback = null
            }

            1 -> {
                state.helper.flow.value = false
                // The onMainValue result is cast to PaymentMethod; any other type throws
                // ClassCastException inside that block.
                state.host.addPaymentCard(shouldSetAsPreferredPayment = state.active)
                    .onMainValue { PaymentMethodCallback(0, state).invoke(it as PaymentMethod) }
            }

            2 -> {
                state.helper.flow.value = false
                state.host.addPaymentCard(LegacyPaymentCard.PaymentCardType.visaMastercard, state.active)
                    .onMainValue { PaymentMethodCallback(1, state).invoke(it as PaymentMethod) }
            }

            3 -> {
                state.helper.flow.value = false
                state.callback = null
            }

            4 -> {
                state.helper.flow.value = false
                state.host.addPaymentCard(shouldSetAsPreferredPayment = state.active)
                    .onMainValue { PaymentMethodCallback(0, state).invoke(it as PaymentMethod) }
            }

            else -> {
                // Example: index 7 or -1 lands here and behaves exactly like index 2.
                state.helper.flow.value = false
                state.host.addPaymentCard(LegacyPaymentCard.PaymentCardType.visaMastercard, state.active)
                    .onMainValue { PaymentMethodCallback(1, state).invoke(it as PaymentMethod) }
            }
        }
    }
}
