package app.callbacks

import app.logging2.Logger2
import kotlin.coroutines.Continuation

/**
 * Error handler of a promise (`onMainError`), as its suspend lambda was compiled: [arity] is the
 * lambda's (the error and the continuation), [kind] names the call site. Kind 15: the payment
 * method of an EV charging session could not be looked up by its token
 * (EVChargingDialogComponent.presentSession); the session is then not shown, and the error is
 * logged.
 */
class ErrorLambda(
    @JvmField val arity: Int,
    @JvmField val kind: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (Any?) -> Unit {

    override suspend fun invoke(error: Any?) {
        when (kind) {
            15 -> Logger2.autoStartLogger.debug("[EVDialog] [presentSession] [ERROR] payment method lookup failed: $error")
            else -> Logger2.autoStartLogger.debug("[ERROR] $error")
        }
    }
}
