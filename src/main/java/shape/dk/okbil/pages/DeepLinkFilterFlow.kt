/*
 * Wraps an upstream flow so every collection runs through DeepLinkFilterCollector, and null values
 * never reach the collector.
 */
package shape.dk.okbil.pages

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DeepLinkFilterFlow<T>(private val upstream: Flow<T>) : Flow <T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(DeepLinkFilterCollector(collector))
    }
}
