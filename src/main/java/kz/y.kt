package kz

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.merge

/**
 * The flow operators that the shrunk code calls by their short names: builders, combinators and
 * terminal operators over kotlinx.coroutines flows.
 */
object y {
    /** Drops repeats: each value passes only when it differs from the one before. */
    @JvmStatic
    fun <T> m(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()

    /** The latest values of three flows, combined by [transform] each time any of them emits. */
    @JvmStatic
    fun <T1, T2, T3, R> k(
        flow1: Flow<T1>,
        flow2: Flow<T2>,
        flow3: Flow<T3>,
        transform: suspend (T1, T2, T3) -> R,
    ): Flow<R> = combine(flow1, flow2, flow3, transform)

    /** The values of all [flows], as each emits them. */
    @JvmStatic
    fun <T> z(vararg flows: Flow<T>): Flow<T> = merge(*flows)

    /** Waits for the flow's first value. */
    @JvmStatic
    suspend fun <T> r(flow: Flow<T>): T = flow.first()

    /** A flow whose values [block] sends from its producer scope. */
    @JvmStatic
    fun <T> f(block: suspend ProducerScope<T>.() -> Unit): Flow<T> = channelFlow(block)

    /** Hands an upstream failure to [action] instead of passing it downstream. */
    @JvmStatic
    fun <T> D(flow: Flow<T>, action: suspend FlowCollector<T>.(Throwable) -> Unit): Flow<T> = flow.catch(action)

    /** A state flow starting at [value]. */
    @JvmStatic
    fun <T> c(value: T): MutableStateFlow<T> = MutableStateFlow(value)

    /**
     * A shared flow; [mask] marks the arguments left at their defaults (bit 1: no extra buffer,
     * bit 2: suspend on overflow).
     */
    @JvmStatic
    fun <T> b(replay: Int, extraBufferCapacity: Int, onBufferOverflow: BufferOverflow?, mask: Int): MutableSharedFlow<T> =
        MutableSharedFlow(
            replay,
            if (mask and 2 != 0) 0 else extraBufferCapacity,
            if (mask and 4 != 0 || onBufferOverflow == null) BufferOverflow.SUSPEND else onBufferOverflow,
        )

    /** Collects [flow], handing each value to [action]. */
    @JvmStatic
    suspend fun <T> j(flow: Flow<T>, action: suspend (T) -> Unit) {
        flow.collect { action(it) }
    }
}
