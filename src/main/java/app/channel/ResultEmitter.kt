/*
 * Maps a numeric outcome to a Result and emits it on the holder's channel.
 */
package app.channel

import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.components.models.payment.payment_card.AddPaymentCardError

class ResultEmitter(
    private val kind: Int,
    private val holder: ChannelHolder
) {
    suspend fun emit() = when (kind) {
        // Only 0 succeeds; any other kind, such as 1, emits Cancelled already marked handled.
        0 -> holder.channel.emit(Result.success<Unit, AddPaymentCardError>(Unit))
        else -> holder.channel.emit(Result.error<Unit, AddPaymentCardError>(AddPaymentCardError.Cancelled().apply { isHandled = true }))
    }
}
