/*
 * Builds a coroutine block that collects the flow only while the lifecycle owner is at least
 * STARTED, starting collection again each time it returns there.
 */
package app.composables

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

fun <T> Flow<T>.collectOnStarted(
    lifecycleOwner: LifecycleOwner,
    onCollected: (T) -> Unit
): suspend CoroutineScope.() -> Unit = {
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, launchFlowCollectJob(onCollected))
}
