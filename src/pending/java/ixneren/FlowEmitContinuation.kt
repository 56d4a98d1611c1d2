package ixneren

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FlowEmitContinuation(
    val flow: NearbyFlowTransform,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {

    var result: Any? = null

    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks the label as a resumed call
        label = label or Int.MIN_VALUE
        // Emit gets this object back, resuming from the saved label and stored result.
        return flow.emit(null, this)
    }
}
