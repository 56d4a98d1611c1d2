/*
 * Builds a coroutine block that collects the flow on Dispatchers.Main.immediate and passes each
 * value to onCollect.
 */
package app.composables

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

internal fun <T> Flow<T>.launchFlowCollectJob(onCollect: (T) -> Unit): suspend CoroutineScope.() -> Unit = {
    withContext(Dispatchers.Main.immediate) {
        collect(onCollect)
    }
}
