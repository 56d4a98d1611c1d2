/*
 * Holds the suspended state of a call to FlowMapper.emit. It keeps the value it was resumed with
 * and a label, then calls emit again with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.evcharging.map

import app.adapters.FlowMapper
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class EmitContinuation(
    val flow: FlowMapper,
    completion: Continuation<Any?>
) : ContinuationImpl(completion) {

    var result: Any? = null
    /**
     * The label that emit reads. The sign bit is set on resume.
     */
    var state: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The sign bit tells emit that it is being resumed.
        state = state or Int.MIN_VALUE
        this.result = result
        @Suppress("UNCHECKED_CAST")
        val emit = FlowMapper::emit as (FlowMapper, Any?, Continuation<Any?>) -> Any?
        return emit(flow, null, this)
    }
}
