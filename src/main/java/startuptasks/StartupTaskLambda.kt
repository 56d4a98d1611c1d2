package startuptasks

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import startup.StartupCoordinator

/**
 * Start-up coroutines in one class; [kind] selects the body. Kind 6: the coordinator's start-up
 * tasks run.
 */
class StartupTaskLambda(
    private val target: Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            6 -> (target as StartupCoordinator).runTasks()
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
