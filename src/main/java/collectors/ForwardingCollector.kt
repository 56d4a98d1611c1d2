package collectors

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes every value of an upstream flow on, unchanged, to [downstream]; [source] names the
 * collecting step it was made for.
 */
class ForwardingCollector(
    private val downstream: FlowCollector<Any?>,
    val source: Any?,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        downstream.emit(value)
    }
}
