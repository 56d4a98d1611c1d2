/*
 * Narrows each value to CacheMarker and emits it downstream, dropping nulls; any other value makes
 * the cast throw.
 */
package shape.dk.okbil.pages

import app.cache2.CacheMarker
import kotlinx.coroutines.flow.FlowCollector

internal class DeepLinkMapCollector(private val downstream: FlowCollector<CacheMarker>) : FlowCollector<Any?> {
    override suspend fun emit(anyContent: Any?) {
        (anyContent as CacheMarker?)?.let { downstream.emit(it) }
    }
}
