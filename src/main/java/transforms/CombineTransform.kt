package transforms

import kotlinx.coroutines.flow.FlowCollector

/**
 * The transform of a combine over an array of flows, run with the latest value of each flow.
 * Mode 1 (combine) emits what [transform] makes of the values; mode 2 (combineTransform) lets
 * [transform] emit to the collector itself.
 */
@Suppress("UNCHECKED_CAST")
class CombineTransform(
    @Suppress("unused") private val continuation: Any?,
    private val transform: Any?,
    private val mode: Int,
) : suspend (FlowCollector<Any?>, Array<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, values: Array<Any?>) {
        when (mode) {
            1 -> collector.emit((transform as suspend (Array<Any?>) -> Any?).invoke(values))
            2 -> (transform as suspend FlowCollector<Any?>.(Array<Any?>) -> Unit).invoke(collector, values)
            else -> throw IllegalArgumentException("combine transform mode $mode")
        }
    }
}
