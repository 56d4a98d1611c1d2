/*
 * Resumes a suspended FlowMapper.emit call: on resume it stores the result, sets label's highest
 * bit, and calls emit again with a null value and itself as continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.analytics

import app.adapters.FlowMapper
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class EmitContinuation(
    val flow: FlowMapper,
    completion: Continuation<Any?>
) : ContinuationImpl(completion) {
    var label: Int = 0
    var result: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        val emit = FlowMapper::emit as (FlowMapper, Any?, Continuation<Any?>) -> Any?
        return emit(flow, null, this)
    }
}
