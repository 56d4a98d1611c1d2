package app.coroutines2

import app.channel.ChannelHolder
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.components.models.payment.payment_card.AddPaymentCardError
import kotlinx.coroutines.flow.first

/**
 * Waits for the page's first result and settles promise with it: a success returns its value, an
 * error its error, and a cancelled result a Cancelled payment error.
 */
suspend fun ChannelHolder.completeWith(promise: Promise<Any?, Throwable, Any?>) {
    when (val result = channel.first()) {
        is Result.Success<*> -> promise.returnValue(result.value)
        is Result.Error<*> -> promise.returnError(result.error)
        else -> promise.returnError(AddPaymentCardError.Cancelled())
    }
}
