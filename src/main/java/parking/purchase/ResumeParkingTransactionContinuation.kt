/*
 * Preserves the session, the transaction and the other state of resumePurchaseFlow while it is
 * suspended. invokeSuspend records the result and sets the sign bit of label. It then re-enters
 * resumePurchaseFlow with six nulls and this object, so the function must read its state from
 * these fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package parking.purchase

import dk.brarono.parkingkit.entities.LocalParkingSession
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import torsaria.parking.ParkingTransaction

// Suspend state of ParkingPurchaseFlowComponent.resumePurchaseFlow
internal class ResumeParkingTransactionContinuation(
    private val coordinator: ParkingPurchaseFlowComponent,
    continuation: Continuation<Any?>
) : ContinuationImpl(continuation) {
    var session: LocalParkingSession? = null
    var transaction: ParkingTransaction? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        // The cast to a function type with six untyped slots must match the parameter count of
        // resumePurchaseFlow, or the call fails at run time.
        @Suppress("UNCHECKED_CAST")
        val resumePurchaseFlow = ParkingPurchaseFlowComponent::resumePurchaseFlow as (ParkingPurchaseFlowComponent, Any?, Any?, Any?, Any?, Any?, Any?, Continuation<Any?>) -> Any?
        return resumePurchaseFlow(coordinator, null, null, null, null, null, null, this)
    }
}
