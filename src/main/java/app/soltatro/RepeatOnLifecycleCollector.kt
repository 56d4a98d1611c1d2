/*
 * Collects an event source only while the lifecycle is at least the given state, setting a dialog
 * flag and then running a callback for every event.
 */
package app.soltatro

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import app.events.EventSource

suspend fun LifecycleOwner.collectRepeatedly(
    minActiveState: Lifecycle.State,
    source: EventSource,
    onCollected: () -> Unit,
    dialogVisible: MutableState<Boolean>,
) {
    repeatOnLifecycle(minActiveState) {
        source.events.collect {
            dialogVisible.value = true
            onCollected()
        }
    }
}
