/*
 * A suspend function object whose invocation runs ConnectorWatcher's state collection for the
 * screen, suspending while that collection repeats with the lifecycle.
 */
package app.carplay.evcharging

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class StationLifecycleLambda(
    val ref: EvChargerScreen,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutine: CoroutineScope) {

        ConnectorWatcher(ref).collectStates()
    }
}
