package session

import kotlinx.coroutines.flow.FlowCollector

/** Hands each observed lifecycle event to the [tracker]. */
class LifecycleEventCollector(private val tracker: LifecycleTracker) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        tracker.onLifecycleEvent(value)
    }
}
