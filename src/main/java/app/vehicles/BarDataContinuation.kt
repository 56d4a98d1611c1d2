/*
 * Saves the suspension state of ProfileVehicleAccountingDelegate.readCache. On resume it stores
 * the incoming result, sets label's sign bit to mark the call as a resumption, and re-enters
 * readCache with this object, so readCache continues from the saved label and map.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.vehicles

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class BarDataContinuation(
    val delegate: ProfileVehicleAccountingDelegate,
    completion: ContinuationImpl
)
    : ContinuationImpl(completion) {

    var map: Map<*, *>? = null
    var result: Result<Any?> = Result.success(null)
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = label or Int.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        val readCache = ProfileVehicleAccountingDelegate::readCache as (ProfileVehicleAccountingDelegate, Any?, Continuation<Any?>) -> Any?
        return readCache(delegate, null, this)
    }
}
