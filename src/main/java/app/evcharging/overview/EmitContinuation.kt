/*
 * Holds FlowMapper.emit's suspended state between suspension and resumption: the owner it runs on,
 * the resumed result and the label that emit reads.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.evcharging.overview

import app.adapters.FlowMapper
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation of [FlowMapper.emit]: stores the resumed result and re-enters emit. */
internal class EmitContinuation(val owner: FlowMapper, completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    var result: Result<Any?>? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit of label, which emit can test to tell a resumption from a fresh call.
        label = label or Int.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        val emit = FlowMapper::emit as (FlowMapper, Any?, Continuation<Any?>) -> Any?
        return emit(owner, null, this)
    }
}
