package app.assistance2

import coroutines.AppCoroutineScopeProvider
import kotlinx.coroutines.flow.MutableSharedFlow

class FaqRepository(
    private val appCoroutineScopeProvider: AppCoroutineScopeProvider,
) : ChartCanvasDraw {
    /**
     * No replay or buffer: events emitted with no collector are dropped. eventsReadOnly below is
     * this same mutable instance.
     */
    internal val events: MutableSharedFlow<Any?> = MutableSharedFlow()
    val eventsReadOnly: MutableSharedFlow<Any?> = events

}
