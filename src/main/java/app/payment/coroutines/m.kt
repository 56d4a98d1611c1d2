package app.payment.coroutines

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector of one of several flows collected into one channel: each value goes into the shared
 * channel tagged with the index of the flow it came from.
 */
class m(private val channel: SendChannel<Any?>, private val index: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        channel.send(IndexedValue(index, value))
    }
}
