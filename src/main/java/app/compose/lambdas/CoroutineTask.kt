package app.compose.lambdas

import charging.ChargingSessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlin.coroutines.Continuation

/**
 * Run on the session manager's dispatcher: waits for the next update of the session being
 * followed, then tells [onUpdate]. With no session started, it returns at once.
 */
class CoroutineTask(
    private val manager: ChargingSessionManager,
    private val onUpdate: () -> Unit,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val sessionId = manager.sessionId ?: return
        manager.repository.updates(sessionId).first()
        onUpdate()
    }
}
