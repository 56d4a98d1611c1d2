package app.calsalio

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class StateFlowCollectContinuation(
    val owner: TransformingCollector<Any?>,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // The sign bit flags a resumption, so owner.emit continues from label with this frame.
        this.label = label or Integer.MIN_VALUE
        return owner.emit(null, this)
    }
}
