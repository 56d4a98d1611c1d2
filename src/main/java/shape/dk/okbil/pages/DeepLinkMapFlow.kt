/*
 * Turns an untyped flow into a CacheMarker flow, and each collect call starts a fresh upstream
 * collection through DeepLinkMapCollector.
 */
package shape.dk.okbil.pages

import app.cache2.CacheMarker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DeepLinkMapFlow(private val upstream: Flow<Any?>) : Flow <CacheMarker> {
    override suspend fun collect(collector: FlowCollector<CacheMarker>) {
        upstream.collect(DeepLinkMapCollector(collector))
    }
}
