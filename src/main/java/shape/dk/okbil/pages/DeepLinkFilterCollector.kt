/*
 * Passes each non-null value downstream and drops nulls; a non-null value that is not a
 * CacheMarker makes the cast throw.
 */
package shape.dk.okbil.pages

import app.cache2.CacheMarker
import kotlinx.coroutines.flow.FlowCollector

internal class DeepLinkFilterCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(anyContent: T) {
        // Only passes on non-null deep link data
        if ((anyContent as CacheMarker?) != null) downstream.emit(anyContent)
    }
}
