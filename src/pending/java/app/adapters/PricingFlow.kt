@file:Suppress("UNCHECKED_CAST")

package app.adapters

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * The latest values of [first] and [second], passed through [transform] each time either emits
 * (once both have emitted).
 */
class PricingFlow(
    val first: Flow<*>,
    val second: Flow<*>,
    val transform: suspend (Any?, Any?) -> Any?,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        combine(first as Flow<Any?>, second as Flow<Any?>, transform).collect(collector)
    }
}
