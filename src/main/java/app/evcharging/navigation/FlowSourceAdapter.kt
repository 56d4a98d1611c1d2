/*
 * Adapts one of several source shapes into a cold Flow. The cast applied to source is picked by
 * kind and runs on every collect, so a mismatched pair fails then rather than at construction.
 * Kinds 2 to 4 emit values directly. Every other kind delegates to a collect on the source,
 * passing the downstream collector inside a wrapper whose number tag selects its behaviour.
 */
package app.evcharging.navigation

import app.adapters.FlowMapper
import app.adapters.FlowOperator
import app.adapters.WrappedFlow
import app.calsalio.TransformingCollector
import app.evcharging.overview.ApiFlowAdapter
import ixneren.NearbyFlowTransform
import flows.CombinedFlow
import kotlinx.coroutines.flow.FlowCollector
import kz.r1_2
import statecontainers.ChannelSender
import kotlinx.coroutines.flow.Flow

// kind selects how the wrapped source is collected into the collector
class FlowSourceAdapter(
    private val source: Any?,
    private val kind: Int
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> (source as r1_2<*>).a.collect(FlowMapper(collector, 3))
            1 -> (source as WrappedFlow).collect(FlowMapper(collector, 13))
            // Elements are emitted one at a time in iteration order, each suspending until the
            // collector accepts it. An empty Iterable or Array completes with no emissions.
            2 -> for (item in source as Iterable<*>) collector.emit(item)
            3 -> for (item in source as Array<*>)  collector.emit(item)
            // The source itself is emitted as exactly one value, even when it is null.
            4 -> collector.emit(source)
            5 -> (source as ChannelSender).flow.collect(FlowMapper(collector, 20))
            6 -> (source as ApiFlowAdapter).collect(FlowMapper(collector, 24))
            7 -> (source as FlowOperator).collect(TransformingCollector(collector, 4))
            else -> (source as CombinedFlow<*, *, *>).collect(NearbyFlowTransform(collector, 8))
        }
    }
}
