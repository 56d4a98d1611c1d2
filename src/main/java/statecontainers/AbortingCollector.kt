@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package statecontainers

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.internal.AbortFlowException

/**
 * The collector of a flow's take(1): the first value goes on, then the collection is ended with
 * an abort that carries [abortKey], so that only the operator that made this collector absorbs it.
 */
class AbortingCollector(
    private val count: Ref.IntRef,
    private val collector: kotlinx.coroutines.flow.FlowCollector<Any?>,
    private val abortKey: Any,
) : kotlinx.coroutines.flow.FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        count.element++
        collector.emit(value)
        throw AbortFlowException(abortKey)
    }
}
