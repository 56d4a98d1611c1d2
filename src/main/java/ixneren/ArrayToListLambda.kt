/*
 * Turns an array of stations into a mutable list and emits that list to a flow collector, acting
 * as a three-argument suspend function. Each invoke builds a fresh instance carrying the collector
 * and array, then runs its step function directly. Label 0 converts and emits, and label 1 is
 * where a resumed instance lands after emit has suspended.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ixneren

import dk.brarono.evcharging.home.entities.RennoFenStation
import dk.brarono.evcharging.remote.entities.EVChargingStation
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function3
import kotlinx.coroutines.flow.FlowCollector

// kind 0 emits home stations, any other kind emits charging stations
internal class ArrayToListLambda(
    arity: Int,
    private val kind: Int,
    continuation: Continuation<Any?>?
) : SuspendLambda(arity, continuation),
    Function3<FlowCollector<Any?>, Any, Continuation<Any?>, Any?> {

    /**
     * Starts at 0 and is set to 1 before emitting; any other value makes invokeSuspend throw.
     */
    var label = 0

    var collector: FlowCollector<Any?>? = null

    var values: Array<Any?>? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                // Rethrows a failure passed in before any work is done.
                result.getOrThrow()
                val collector = this.collector!!
                val list = when (kind) {
                    0 -> (values as Array<RennoFenStation>).toMutableList()
                    else -> (values as Array<EVChargingStation>).toMutableList()
                }
                // Both fields are cleared before emitting so a suspended instance no longer holds
                // the collector or array.
                this.collector = null
                values = null
                label = 1
                @Suppress("UNCHECKED_CAST")
                val emit = FlowCollector<Any?>::emit as (FlowCollector<Any?>, Any?, Continuation<Any?>) -> Any?
                if (emit(collector, list, this) === COROUTINE_SUSPENDED) {
                    // Hands suspension up to the caller; the later resume reenters with label 1
                    // and just checks the result.
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> result.getOrThrow()
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    override fun invoke(collector: FlowCollector<Any?>, values: Any, continuation: Continuation<Any?>): Any? {
        return when (kind) {
            0 -> {
                // Kind 0 stays 0 here and any other kind becomes 1, which invokeSuspend handles
                // the same way.
                val lambda = ArrayToListLambda(3, 0, continuation)
                lambda.collector = collector
                lambda.values = values as Array<Any?>
                lambda.invokeSuspend(Result.success(Unit))
            }
            else -> {
                val lambda = ArrayToListLambda(3, 1, continuation)
                lambda.collector = collector
                lambda.values = values as Array<Any?>
                lambda.invokeSuspend(Result.success(Unit))
            }
        }
    }
}
