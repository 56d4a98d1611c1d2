/*
 * Carries the arguments and locals of resumeSessionPurchase across suspension so that the
 * coroutine can continue after an awaited call. On resume, invokeSuspend saves the result and sets
 * the sign bit of label. It then calls resumeSessionPurchase again with null in all five regular
 * slots and itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package parking.purchase

import dk.brarono.parkingkit.entities.LocalParkingSession
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import torsaria.definitions.ParkingAction
import torsaria.definitions.PaymentTransactionData
import torsaria.flowcomponents.ParkingResumeStateSelection

// Suspend state of ParkingPurchaseFlowComponent.resumeSessionPurchase
internal class ResumeParkingContinuation(
    private val coordinator: ParkingPurchaseFlowComponent,
    continuation: Continuation<Any?>
) : ContinuationImpl(continuation) {
    var session: LocalParkingSession? = null
    var resumeState: ParkingResumeStateSelection? = null
    var action: ParkingAction? = null
    var paymentData: PaymentTransactionData.ParkingPaymentTransactionData? = null
    var activity: BaseActivity? = null
    var areaId: String? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        // The unchecked cast lets the member reference be called with untyped nulls. If
        // resumeSessionPurchase changes its parameter count, the mismatch surfaces only at run
        // time.
        @Suppress("UNCHECKED_CAST")
        val resumeSessionPurchase = ParkingPurchaseFlowComponent::resumeSessionPurchase as (ParkingPurchaseFlowComponent, Any?, Any?, Any?, Any?, Any?, Continuation<Any?>) -> Any?
        return resumeSessionPurchase(coordinator, null, null, null, null, null, this)
    }
}
