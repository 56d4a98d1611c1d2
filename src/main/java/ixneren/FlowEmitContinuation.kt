/*
 * Continuation for NearbyFlowTransform.emit that, when resumed, saves the outcome, flags the label
 * and calls emit again with a null value and itself, letting emit continue from the saved state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ixneren

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class FlowEmitContinuation(
    val flow: NearbyFlowTransform,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {

    /**
     * Holds the outcome passed to invokeSuspend.
     */
    var result: Any? = null

    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks the label as a resumed call
        label = label or Int.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        val emit = NearbyFlowTransform::emit as (NearbyFlowTransform, Any?, Continuation<Any?>) -> Any?
        return emit(flow, null, this)
    }
}
