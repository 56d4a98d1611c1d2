package rennofen

import app.common.ChargerLoaded
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps flows of the home charging repository ([owner]); [kind] selects the mapping. Kind 1: each
 * station update reaches the collector as a loaded value.
 */
class MappedFlow(
    private val source: Flow<*>,
    private val owner: Any?,
    private val kind: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            1 -> source.collect { collector.emit(ChargerLoaded(it)) }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
