/*
 * Keeps the suspended state of a ChargingCollector.onChargeNowResult call. On resumption,
 * invokeSuspend stores the result, sets label's sign bit and calls that method again with null and
 * this object.
 */
package app.charging

import app.adapters.ChargingCollector
import app.common.ChargerLoaded
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class CollectContinuation(
    val repository: ChargingCollector,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    /**
     * Starts null and is not set in this class.
     */
    var state: ChargerLoaded? = null

    var result: Any? = null

    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Mark the call as a resumption before re-entering the collector
        label = label or Integer.MIN_VALUE
        return repository.onChargeNowResult(null, this)
    }
}
