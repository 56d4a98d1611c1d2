package app.filter.compose

import app.controller.ControllerState
import app.controller.PaymentMethodCallback
import dk.brarono.okdevicekit.entities.LegacyPaymentCard

internal class AddCardClickAction(
    private val state: ControllerState,
    private val index: Int,
) : () -> Unit {
    /**
     * Index 0 and 3 only clear the callback. Index 1 and 4 add a card with the default type and
     * result index 0. Index 2 adds a visaMastercard card with result index 1. Any other index,
     * negative included, behaves like 2.
     */
    override fun invoke() {
        when (index) {
            0 -> {
                // Every branch first sets helper.flow to false, but only while it is still null,
                // so a value set earlier is kept.
                state.helper.flow.compareAndSet(null, false)
                state.callback = null
            }

            1 -> {
                state.helper.flow.compareAndSet(null, false)
                state.host.addPaymentCard(active = state.active)
                    .onMainValue(PaymentMethodCallback(state, null, 0))
            }

            2 -> {
                state.helper.flow.compareAndSet(null, false)
                state.host.addPaymentCard(LegacyPaymentCard.PaymentCardType.visaMastercard, state.active)
                    .onMainValue(PaymentMethodCallback(state, null, 1))
            }

            3 -> {
                state.helper.flow.compareAndSet(null, false)
                state.callback = null
            }

            4 -> {
                state.helper.flow.compareAndSet(null, false)
                state.host.addPaymentCard(active = state.active)
                    .onMainValue(PaymentMethodCallback(state, null, 0))
            }

            else -> {
                state.helper.flow.compareAndSet(null, false)
                state.host.addPaymentCard(LegacyPaymentCard.PaymentCardType.visaMastercard, state.active)
                    .onMainValue(PaymentMethodCallback(state, null, 1))
            }
        }
    }
}
