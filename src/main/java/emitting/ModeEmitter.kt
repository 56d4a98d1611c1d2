package emitting

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the upstream values to [downstream] as [mode] says: mode 0 (map) emits what [operation]
 * makes of each value, mode 1 (filter) emits the values [operation] accepts.
 */
@Suppress("UNCHECKED_CAST")
class ModeEmitter(
    private val downstream: FlowCollector<Any?>,
    private val operation: Any?,
    private val mode: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> downstream.emit((operation as suspend (Any?) -> Any?).invoke(value))
            1 -> if ((operation as suspend (Any?) -> Boolean).invoke(value)) downstream.emit(value)
            else -> throw IllegalArgumentException("emitter mode $mode")
        }
    }
}
