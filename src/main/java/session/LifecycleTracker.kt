package session

import app.common.ObserverKey
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Follows the app's lifecycle events: it observes them under [lifecycleKey], and [lastEvent] is
 * the latest one ([LifecycleEventCollector] records them).
 */
class LifecycleTracker {
    val lifecycleKey = ObserverKey("LifecycleTracker")

    private val _lastEvent = MutableStateFlow<Any?>(null)
    val lastEvent: StateFlow<Any?> = _lastEvent.asStateFlow()

    fun onLifecycleEvent(event: Any?) {
        _lastEvent.value = event
    }
}
