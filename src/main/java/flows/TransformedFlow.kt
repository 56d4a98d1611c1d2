package flows

import dk.brarono.componentkit3.Result2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps flows; [kind] selects the mapping. Kind 20: each result of the user store's user flow
 * reaches the collector as its user, or null when it holds an error (no user).
 */
class TransformedFlow(private val source: Flow<*>, private val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            20 -> source.collect { collector.emit((it as Result2<*, *>).valueOrNull) }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
