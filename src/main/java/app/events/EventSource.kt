package app.events

import kotlinx.coroutines.flow.Flow

/**
 * Something that emits one-off events to be collected while a lifecycle is active.
 */
interface EventSource {
    val events: Flow<Any?>
}
