@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.adapters

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation of [SuspendCollector.emit]: stores the resumed result, marks the
 * continuation as resumed and re-enters emit.
 */
internal class FlowEmitContinuation(
    val collector: SuspendCollector,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var label = 0
    var value: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        value = result
        // Setting the sign bit tells emit it is being resumed, not called fresh.
        label = label or Int.MIN_VALUE
        // Re-entering with this continuation lets emit continue from the stored label and value.
        @Suppress("UNCHECKED_CAST")
        val emit = SuspendCollector::emit as (SuspendCollector, Any?, Continuation<Any?>) -> Any?
        return emit(collector, null, this)
    }
}
