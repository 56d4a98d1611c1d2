/*
 * Holds the area id and the automatic payment data of completePurchase while that function is
 * suspended. invokeSuspend records the result and sets the sign bit of label. It then calls
 * completePurchase again with four nulls and this object, so the values needed after resuming come
 * from these fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package parking.purchase

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import torsaria.definitions.PaymentTransactionData

// Suspend state of ParkingPurchaseFlowComponent.completePurchase
internal class StartParkingContinuation(
    private val coordinator: ParkingPurchaseFlowComponent,
    continuation: Continuation<Any?>,
) : ContinuationImpl(continuation) {
    var areaId: String? = null
    var automaticParking: PaymentTransactionData.ParkingPaymentTransactionData.Automatic? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        val completePurchase = ParkingPurchaseFlowComponent::completePurchase as (ParkingPurchaseFlowComponent, Any?, Any?, Any?, Any?, Continuation<Any?>) -> Any?
        return completePurchase(coordinator, null, null, null, null, this)
    }
}
