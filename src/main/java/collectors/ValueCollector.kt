package collectors

import charging.ChargingSessionManager
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import loading.CachedLoader

/**
 * A collector whose handling of each value is chosen by [kind]: 4 tells the session's listener
 * ([target], with [owner] the session manager) that an update came; 10 keeps the loaded value in
 * the loader ([owner]) and sends it on into the producer ([target]).
 */
class ValueCollector(
    private val kind: Int,
    private val owner: Any?,
    private val target: Any?,
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            4 -> {
                owner as ChargingSessionManager
                (target as () -> Unit).invoke()
            }
            else -> {
                (owner as CachedLoader).cached = value
                (target as ProducerScope<Any?>).send(value)
            }
        }
    }
}
