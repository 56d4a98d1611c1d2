package app.assistance2

import coroutines.AppCoroutineScopeProvider
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class FaqRepository(
    private val appCoroutineScopeProvider: AppCoroutineScopeProvider,
) : ChartCanvasDraw {
    /**
     * No replay or buffer: events emitted with no collector are dropped. eventsReadOnly below is
     * this same mutable instance.
     */
    internal val events: MutableSharedFlow<Any?> = MutableSharedFlow()
    override val eventsReadOnly: MutableSharedFlow<Any?> = events

    /**
     * Takes the assistance tab back to its first page, with the FAQs: the reset event goes out on
     * the app scope, so the caller doesn't wait for the collector.
     */
    fun loadFaqs() {
        appCoroutineScopeProvider.scope.launch { FaqLoadCollector(this@FaqRepository, 1).collect() }
    }
}
