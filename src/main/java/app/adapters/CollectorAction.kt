package app.adapters

import kotlinx.coroutines.flow.FlowCollector

/**
 * An action a flow operator hands the collector to. Mode 0, the transform of a combine over an
 * array of flows: emits the map of each key of [param] (a List) to the latest value of the flow at
 * the same position. As the handler of an upstream failure, [param] is a `(Throwable) -> Any?`
 * and what it makes of the failure is emitted in its place.
 */
@Suppress("UNCHECKED_CAST")
class CollectorAction(
    @Suppress("unused") private val continuation: Any?,
    private val param: Any?,
    private val mode: Int,
) : suspend (FlowCollector<Any?>, Array<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, values: Array<Any?>) {
        when (mode) {
            0 -> collector.emit((param as List<*>).zip(values).toMap())
            else -> throw IllegalArgumentException("collector action mode $mode")
        }
    }

    suspend operator fun invoke(collector: FlowCollector<Any?>, cause: Throwable) {
        collector.emit((param as (Throwable) -> Any?).invoke(cause))
    }
}
