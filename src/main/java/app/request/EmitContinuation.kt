/*
 * Resumes a suspended collector emit by calling it again through this continuation. The
 * suppression lets it extend the stdlib's internal ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.request

import app.adapters.SuspendCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class EmitContinuation(
    @JvmField
    val collector: SuspendCollector,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    /**
     * Stores the result and sets the label's sign bit, then calls emit again with a null value so
     * that emit can detect it is resuming.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks this call as resuming the suspended emit.
        this.label = this.label or Int.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        val emit = SuspendCollector::emit as (SuspendCollector, Any?, Continuation<Any?>) -> Any?
        return emit(collector, null, this)
    }
}
