package app.payment

import dk.brarono.okdevicekit.entities.OkCard
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The details of one payment method: [show] opens them on a card, which [shown] holds. */
object PaymentMethodDetails {
    private val card = MutableStateFlow<OkCard?>(null)

    val shown: StateFlow<OkCard?> = card.asStateFlow()

    fun show(okCard: OkCard) {
        card.value = okCard
    }
}
