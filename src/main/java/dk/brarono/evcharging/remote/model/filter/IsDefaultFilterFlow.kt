/*
 * Emits, for each options value, whether it equals BrameZaOptions.DEFAULT as a whole, provider
 * filter included. Repeated results are not dropped.
 */
package dk.brarono.evcharging.remote.model.filter

import dk.brarono.evcharging.remote.entities.filter.entity.BrameZaOptions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IsDefaultFilterFlow(private val source: Flow<BrameZaOptions>): Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect { collector.emit(it == BrameZaOptions.DEFAULT) }
    }
}
