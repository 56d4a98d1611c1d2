package kz

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/**
 * A cold flow that runs [block] anew for each collector (kotlinx.coroutines' flow { } builder,
 * under the shrunk name the code calls).
 */
class s1_2<T>(block: suspend FlowCollector<T>.() -> Unit) : Flow<T> by flow(block)
