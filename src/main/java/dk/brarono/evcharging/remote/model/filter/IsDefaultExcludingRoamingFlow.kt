/*
 * Maps each options value to true only when its speed, connector and minimum-connector filters all
 * equal those of BrameZaOptions.DEFAULT. Each collection re-collects the source, and one Boolean
 * is emitted per source value, repeats included.
 */
package dk.brarono.evcharging.remote.model.filter

import dk.brarono.evcharging.remote.entities.filter.entity.BrameZaOptions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IsDefaultExcludingRoamingFlow(private val source: Flow<BrameZaOptions>): Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect {
            // The provider filter is left out of the comparison
            collector.emit(
                it.speedFilter == BrameZaOptions.DEFAULT.speedFilter
                        && it.connectorFilter == BrameZaOptions.DEFAULT.connectorFilter
                        && it.sliderFilter == BrameZaOptions.DEFAULT.sliderFilter
            )
        }
    }
}
