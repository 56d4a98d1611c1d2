/*
 * Keeps the suspended state of a SessionStateMapper.emit call. On resumption, invokeSuspend stores
 * the result, sets label's sign bit and calls emit again with null and this object.
 */
package app.charging

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitContinuation(
    val flow: SessionStateMapper,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    var result: Any? = null

    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Mark the call as a resumption before re-entering emit
        label = label or Integer.MIN_VALUE
        return flow.emit(null, this)
    }
}
