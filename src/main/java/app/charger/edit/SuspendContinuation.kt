/*
 * A continuation that extends ContinuationImpl, with the suppressions allowing access to it. When
 * resumed, it stores the result, flags state and calls owner.perform again with itself as the
 * handler.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_CLASS")

package app.charger.edit

import chargerstate.ChargerImageState
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Resumes a suspended call on ChargerImageState with the stored result.
class SuspendContinuation(
    val owner: ChargerImageState,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {

    var result: Any? = null
    var state: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Only the sign bit is set, so the lower bits survive: a state of 2 becomes Int.MIN_VALUE
        // or 2.
        state = state or Int.MIN_VALUE
        return owner.perform(
            coroutineScope = null,
            completionHandler = this,
        )
    }

}
