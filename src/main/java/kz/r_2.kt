package kz

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * The shrunk collector that a callback flow's producer collects a source with: each value is sent
 * on into the producer's channel, suspending while the channel is full ([kind] 2, the only one
 * the app uses).
 */
class r_2(private val scope: ProducerScope<Any?>, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        scope.send(value)
    }
}
