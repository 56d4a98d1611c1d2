/*
 * Turns a nullable options flow into a non-null one: each null emission becomes
 * BrameZaOptions.DEFAULT, and every other value passes through unchanged and in order.
 */
package dk.brarono.evcharging.remote.model.filter

import dk.brarono.evcharging.remote.entities.filter.entity.BrameZaOptions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DefaultedFilterFlow(private val source: Flow<BrameZaOptions?>): Flow<BrameZaOptions> {
    override suspend fun collect(collector: FlowCollector<BrameZaOptions>) {
        source.collect { collector.emit(it ?: BrameZaOptions.DEFAULT) }
    }
}
