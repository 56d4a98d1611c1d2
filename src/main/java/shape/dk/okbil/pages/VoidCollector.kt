/*
 * Collector that accepts any value, including null, and does nothing with it.
 */
package shape.dk.okbil.pages

import kotlinx.coroutines.flow.FlowCollector

internal object VoidCollector : FlowCollector <Any?> {
    override suspend fun emit(nullCallResult: Any?) {}
}
