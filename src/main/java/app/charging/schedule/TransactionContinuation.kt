/*
 * Holds the suspended state of ScheduleEventCollector.onScheduleResult; on resume it stores the
 * result, flags the label and calls onScheduleResult again with itself, so that call can pick up
 * where it paused.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.charging.schedule

import dk.brarono.evcharging.home.entities.RennoFenTransaction
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation state for ScheduleEventCollector.onScheduleResult.
internal class TransactionContinuation(val collector: ScheduleEventCollector, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
  var transaction : RennoFenTransaction? = null
  var result : Any? = null
  var label : Int = 0

  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    // Mark the call as resumed
    this.label = this.label or Integer.MIN_VALUE
    // The cast lets onScheduleResult take this continuation directly, with null as its second
    // argument.
    @Suppress("UNCHECKED_CAST")
    val onScheduleResult = ScheduleEventCollector::onScheduleResult as (ScheduleEventCollector, Any?, Continuation<Any?>) -> Any?
    return onScheduleResult(collector, null, this)
  }

}
