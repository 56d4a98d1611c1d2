/*
 * Resumes a suspended FlowMapper.emit call: invokeSuspend stores the resume result, sets the
 * label's top bit to mark a resumption, and then calls emit again with a null value and this
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.evcharging.navigation

import app.adapters.FlowMapper
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class EmitContinuation(val flow: FlowMapper, uCont: Continuation<Any?>?) :
    ContinuationImpl(uCont) {
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        val emit = FlowMapper::emit as (FlowMapper, Any?, Continuation<Any?>) -> Any?
        return emit(flow, null, this)
    }
}
