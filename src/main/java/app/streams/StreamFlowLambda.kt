package app.streams

import app.common.StateHolder
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.collect
import observers.observe
import kotlin.coroutines.Continuation

/**
 * The producer blocks of the flows the app builds over its state holders (`y.f`), merged into one
 * class; [kind] picks the block.
 *
 * Kind 20: observes [stream] under [key] and sends each value it is notified of (its current
 * value first, if it has one) until the flow's collector leaves; the key is then evicted, so the
 * holder stops notifying it.
 */
class StreamFlowLambda(
    private val stream: StateHolder<*>,
    private val key: Any,
    @Suppress("unused") private val continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (ProducerScope<Any?>) -> Unit {

    override suspend fun invoke(scope: ProducerScope<Any?>) {
        when (kind) {
            20 -> {
                @Suppress("UNCHECKED_CAST")
                val holder = stream as StateHolder<Any?>
                try {
                    holder.observe(key).notificationFlow.collect { scope.send(it) }
                } finally {
                    holder.evict(key)
                }
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
