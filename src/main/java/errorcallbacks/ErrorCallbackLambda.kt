package errorcallbacks

import app.logging2.Logger2
import kotlin.coroutines.Continuation

/**
 * Error callbacks of loads whose failure the screen only logs; [kind] 2 logs the error under the
 * number of the load it came from ([source]).
 */
class ErrorCallbackLambda(
    private val kind: Int,
    private val source: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (Throwable) -> Unit {
    override suspend fun invoke(error: Throwable) {
        when (kind) {
            2 -> Logger2.d("load $source failed: $error")
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
