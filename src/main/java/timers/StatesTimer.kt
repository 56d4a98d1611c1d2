package timers

import kotlin.coroutines.Continuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * A timer's flow block: every [interval] milliseconds it emits Unit, until its collector stops.
 * The continuation and arity slots of the compiled block are not kept.
 */
class StatesTimer(
    private val interval: Long,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") arity: Int,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        while (true) {
            delay(interval)
            collector.emit(Unit)
        }
    }
}
