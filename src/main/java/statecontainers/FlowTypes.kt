package statecontainers

import app.popover.DaldaTraHeaderState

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
