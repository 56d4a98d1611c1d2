/*
 * Three-argument suspend lambda that receives a FlowCollector and a Boolean and forwards every
 * value of one of two flows into that collector. When the Boolean is false, interval feeds the
 * StatesTimer-based flow.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.vehicles

import app.evcharging.navigation.FlowSourceAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import timers.StatesTimer
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class VehicleSyncLambda(
    val interval: Long,
    completion: Continuation<Any?>?
) : SuspendLambda(3, completion),
    Function3<Any?, Any?, Any?, Any?> {

    var label = 0
    var collector: FlowCollector<Any?>? = null
    var value: Any? = null

    /**
     * Each call builds a new instance bound to the given continuation, so one stored lambda can
     * run many times without shared state.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val vehicleSyncLambda2 = VehicleSyncLambda(interval, p3 as Continuation<Any?>?)
        vehicleSyncLambda2.collector = p1 as FlowCollector<Any?>?
        vehicleSyncLambda2.value = p2
        return vehicleSyncLambda2.invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        if (label != 0) {
            if (label != 1) {
                // Label 1 is the only valid resume point. Any other nonzero label means resume was
                // called before invoke.
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            result.getOrThrow()
        } else {
            result.getOrThrow()
            val collector = this.collector!!
            // value must be a non-null Boolean, otherwise the cast throws. True picks
            // FlowSourceAdapter(Unit, 4), false picks a flow built from StatesTimer with interval.
            val source: Flow<Any?> = if (value as Boolean) {
                FlowSourceAdapter(Unit, 4)
            } else {
                flow(StatesTimer(interval, null, 1))
            }
            // Clearing the fields before suspending stops this object from holding the collector
            // and value for the whole emitAll.
            this.collector = null
            value = null
            label = 1
            // label is already 1, so when emitAll ends and resumes this continuation, the label-1
            // branch only rethrows a failure and returns Unit.
            if (suspend { collector.emitAll(source) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
