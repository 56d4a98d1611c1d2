/*
 * Saves the suspension state of delegate.transformAndCache. On resume it stores the result, marks
 * label with its sign bit, and re-enters transformAndCache with null arguments and itself, so the
 * saved userId, serializer and label carry the work forward.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.vehicles

import kotlin.coroutines.jvm.internal.ContinuationImpl

class AccountingContinuation(
    val delegate: ProfileVehicleAccountingDelegate,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {

    var userId: Int? = null
    var serializer: DoubleSerializer? = null

    var label = 0
    var result: Result<Any?> = Result.success(null)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = label or Int.MIN_VALUE
        return delegate.transformAndCache(null, null, null, null, this)
    }
}
