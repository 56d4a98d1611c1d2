/*
 * Continuation for NearbyFlowTransform.emit. When it resumes it saves the incoming result, tags
 * label with Int.MIN_VALUE to mark re-entry, and hands itself back to emit, so emit carries on
 * from the step stored in label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.vehicles

import ixneren.NearbyFlowTransform
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class EmitContinuationM(
    val transform: NearbyFlowTransform,
    completion: Continuation<Any?>
) : ContinuationImpl(completion) {

    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = label or Int.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        val emit = NearbyFlowTransform::emit as (NearbyFlowTransform, Any?, Continuation<Any?>) -> Any?
        return emit(transform, null, this)
    }
}
