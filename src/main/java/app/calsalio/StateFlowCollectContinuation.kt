/*
 * Resumption frame for TransformingCollector.emit: on resume it saves the outcome, sets the sign
 * bit of label as a resume marker and re-enters emit with a null value and itself as continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.calsalio

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class StateFlowCollectContinuation(
    val owner: TransformingCollector,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = label or Integer.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        val emit = TransformingCollector::emit as (TransformingCollector, Any?, Continuation<Any?>) -> Any?
        return emit(owner, null, this)
    }
}
