package statecontainers

import kotlin.jvm.internal.Ref

/**
 * The collector of a flow's withIndex: each value goes on paired with its place in the flow,
 * counted in [count] from 0.
 */
class CountingCollector(
    private val count: Ref.IntRef,
    private val collector: kotlinx.coroutines.flow.FlowCollector<Any?>,
) : kotlinx.coroutines.flow.FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val index = count.element++
        if (index < 0) throw ArithmeticException("Index overflow has happened")
        collector.emit(IndexedValue(index, value))
    }
}
