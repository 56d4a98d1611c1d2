package statecontainers

import app.popover.DaldaTraHeaderState
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The app's names for the kotlinx.coroutines flow types.
 */
typealias Flow<T> = kotlinx.coroutines.flow.Flow<T>

typealias Flow2<T> = kotlinx.coroutines.flow.Flow<T>

typealias FlowCollector<T> = kotlinx.coroutines.flow.FlowCollector<T>

typealias MutableStateFlow<T> = kotlinx.coroutines.flow.MutableStateFlow<T>

typealias ReadOnlyStateFlow<T> = kotlinx.coroutines.flow.StateFlow<T>

/**
 * The state behind a popover header: read by the header views and changed with update.
 */
typealias HeaderStateFlow = kotlinx.coroutines.flow.MutableStateFlow<DaldaTraHeaderState>

/**
 * A state flow that starts at value.
 */
fun <T> mutableStateFlowOf(value: T): kotlinx.coroutines.flow.MutableStateFlow<T> =
    kotlinx.coroutines.flow.MutableStateFlow(value)

/**
 * A state flow that its holder's readers can read and collect but not change.
 */
typealias ReadableHeaderFlow<T> = kotlinx.coroutines.flow.StateFlow<T>

/**
 * The read-only view of flow: it follows every change made through flow.
 */
fun <T> ReadOnlyHeaderFlow(flow: kotlinx.coroutines.flow.MutableStateFlow<T>): kotlinx.coroutines.flow.StateFlow<T> =
    flow.asStateFlow()

/**
 * A new state flow holding value, which its holder changes and hands out read-only.
 */
fun <T> createHeaderFlow(value: T): kotlinx.coroutines.flow.MutableStateFlow<T> =
    kotlinx.coroutines.flow.MutableStateFlow(value)

/**
 * The read-only view of flow, under the name of its type: it follows every change made through
 * flow.
 */
fun <T> ReadOnlyStateFlow(flow: kotlinx.coroutines.flow.MutableStateFlow<T>): kotlinx.coroutines.flow.StateFlow<T> =
    flow.asStateFlow()

/**
 * A hot stream of results that one side emits into and the other collects. Java importers name
 * kotlinx.coroutines.flow.MutableSharedFlow.
 */
typealias Channel = kotlinx.coroutines.flow.MutableSharedFlow<Any?>

/**
 * The collecting side of a [Channel]: what is emitted into the channel arrives in [flow].
 */
class ChannelSender(channel: kotlinx.coroutines.flow.MutableSharedFlow<Any?>) {
    val flow: kotlinx.coroutines.flow.SharedFlow<Any?> = channel.asSharedFlow()
}

/**
 * A cold flow that runs [block] anew for each collector.
 */
fun <T> BlockFlow(block: suspend kotlinx.coroutines.flow.FlowCollector<T>.() -> Unit): kotlinx.coroutines.flow.Flow<T> =
    kotlinx.coroutines.flow.flow(block)
