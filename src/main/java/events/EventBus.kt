package events

import kotlinx.coroutines.flow.MutableSharedFlow

/** The app's event bus: every posted event goes out on [events] to whoever collects it. */
class EventBus {
    val events: MutableSharedFlow<EventEnvelope> = MutableSharedFlow(extraBufferCapacity = 64)
}
