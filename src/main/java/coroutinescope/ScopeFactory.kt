package coroutinescope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import java.util.concurrent.CancellationException
import scopes.AccessToken
import kotlin.coroutines.CoroutineContext

/**
 * Builds scopes the way kotlinx's CoroutineScope(context) does: a context without a Job gets a new
 * one, so that the scope can be cancelled and its children fail together unless the given job is a
 * supervisor.
 */
object ScopeFactory {
    @JvmStatic
    fun create(context: CoroutineContext): AccessToken =
        AccessToken(if (context[Job] != null) context else context + Job())

    /**
     * Cancels the scope's job and so all its children, as kotlinx's scope.cancel(cause) does.
     */
    @JvmStatic
    fun cancel(scope: CoroutineScope, cause: CancellationException?) = scope.cancel(cause)
}
