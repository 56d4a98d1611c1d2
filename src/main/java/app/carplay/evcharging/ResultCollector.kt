package app.carplay.evcharging

import dk.brarono.componentkit3.Result
import kotlinx.coroutines.channels.ProducerScope

/** Sends values, or the values of results, into the channel of a producer. */
internal class ResultCollector<T>(private val label: ProducerScope<T?>) {
    suspend fun emitValue(value: T?) {
        label.channel.send(value)
    }

    suspend fun emitResult(value: Result<T, *>) {
        // Only the result's value is sent; receivers get null whenever valueOrNull is null.
        label.channel.send(value.valueOrNull)
    }
}
