/*
 * One SuspendLambda class with three coroutine bodies chosen by index. Index 0 collects
 * delegate.sourceFlow into a StationCollector. Index 1 runs collectLatest on
 * delegate.accountingFlow with a NearbyFlowState. Index 2 waits for the first stateFlow value as a
 * user id, then runs collectLatest over a NavigationFlowMapper of that flow with a
 * SheetsCollector. Each body returns Unit only after its collection finishes, and label records
 * which suspension point a resume continues from.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.vehicles

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import lambdas.StationCollector
import mappers.NavigationFlowMapper
import nearby.NearbyFlowState
import sheets.SheetsCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

class AccountingFlowLambda(
    val delegate: ProfileVehicleAccountingDelegate,
    completion: Continuation<Any?>?,
    val index: Int
) : SuspendLambda(2, completion),
    Function2<Any?, Any?, Any?> {

    var label = 0

    /**
     * The value argument is ignored. The three branches differ only in the literal index, and any
     * index other than 0 or 1 becomes 2.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (index) {
            0 -> AccountingFlowLambda(delegate, completion as Continuation<Any?>, 0)
            1 -> AccountingFlowLambda(delegate, completion as Continuation<Any?>, 1)
            else -> AccountingFlowLambda(delegate, completion as Continuation<Any?>, 2)
        }
    }

    /**
     * p2 must be a Continuation, otherwise the cast throws. Every index takes the same path:
     * create a fresh instance, then start it with a successful Unit result.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val continuation = p2 as Continuation<*>
        return when (index) {
            0 -> (create(p1, continuation) as
                AccountingFlowLambda).invokeSuspend(Result.success(Unit))
            1 -> (create(p1, continuation) as
                AccountingFlowLambda).invokeSuspend(Result.success(Unit))
            else -> (create(p1, continuation) as
                AccountingFlowLambda).invokeSuspend(Result.success(Unit))
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (index) {
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                // Zero means a fresh start. One means the collect finished, and only a failure
                // still needs to be rethrown.
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val source = delegate.sourceFlow
                    val collector = StationCollector(delegate, 1)
                    this.label = 1
                    // label is set to 1 before starting the collect, so a later resume takes the
                    // branch that just checks the result.
                    if (suspend { source.collect(collector) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            1 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val source = delegate.accountingFlow
                    val nearbyFlowState = NearbyFlowState(delegate, null, 20)
                    this.label = 1
                    // collectLatest cancels the running NearbyFlowState call whenever
                    // accountingFlow emits a newer value.
                    if (suspend { source.collectLatest(nearbyFlowState) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            else -> {
                // Read before the label check, so a resume at label 1 maps delegate.stateFlow as
                // it is at resume time, not as it was before suspending.
                val source = delegate.stateFlow
                val suspended = COROUTINE_SUSPENDED
                val firstValue: Any?
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        result.getOrThrow()
                        return Unit
                    }
                    firstValue = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    this.label = 1
                    firstValue = suspend { source.first() }.startCoroutineUninterceptedOrReturn(this)
                    if (firstValue === suspended) {
                        return suspended
                    }
                }
                // The first value must be an Int or null, otherwise the cast throws
                // ClassCastException. It is read once and passed unchanged to SheetsCollector for
                // the whole collection.
                val userId = firstValue as Int?
                val mapped = NavigationFlowMapper(source, 9)
                val sheetsCollector = SheetsCollector(userId, delegate, null, 15)
                // Label 2 makes the resume path return Unit after checking for failure.
                this.label = 2
                if (suspend { mapped.collectLatest(sheetsCollector) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                    return suspended
                }
                return Unit
            }
        }
    }
}
