/*
 * Keeps the outcome of a resumed TransformingCollector.emit call and its step label, then reenters
 * emit with a null value, passing itself so that the saved label and result reach the continuing
 * code.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ixneren

import app.calsalio.TransformingCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class CollectEmitContinuation(
    val flow: TransformingCollector,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {

    /**
     * Raw outcome handed to invokeSuspend, kept for emit to read.
     */
    var result: Any? = null

    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks the label as a resumed call
        label = label or Int.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        val emit = TransformingCollector::emit as (TransformingCollector, Any?, Continuation<Any?>) -> Any?
        return emit(flow, null, this)
    }
}
