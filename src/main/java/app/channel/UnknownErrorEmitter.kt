/*
 * Emits an Unknown add-card error on the holder's channel, left unhandled, unlike the cancel
 * result.
 */
package app.channel

import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.components.models.payment.payment_card.AddPaymentCardError

class UnknownErrorEmitter(
    private val holder: ChannelHolder
) {
    suspend fun emit() {
        holder.channel.emit(Result.error<Unit, AddPaymentCardError>(AddPaymentCardError.Unknown().apply { isHandled = false }))
    }
}
