/*
 * Keeps the arguments and locals of startPurchaseForAreaId alive between suspension points so that
 * the function can pick up where it stopped. When the awaited work finishes, invokeSuspend stores
 * the result and calls startPurchaseForAreaId again with this object as its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package parking.purchase

import dk.brarono.parkingkit.entities.VehicleLocationPoint
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import shape.dk.okbil.pages.find.parking.area.ParkingAreaNameAndCodeViewModel
import torsaria.definitions.ParkingAction
import torsaria.definitions.PaymentTransactionData
import torsaria.flowcomponents.ParkingResumeStateSelection

// Suspend state of ParkingPurchaseFlowComponent.startPurchaseForAreaId
internal class ParkingNameAndCodeContinuation(
    private val coordinator: ParkingPurchaseFlowComponent,
    continuation: Continuation<Any?>
) : ContinuationImpl(continuation) {
    var areaId: String? = null
    var vehicleLocation: VehicleLocationPoint? = null
    var resumeState: ParkingResumeStateSelection? = null
    var action: ParkingAction? = null
    var paymentData: PaymentTransactionData.ParkingPaymentTransactionData? = null
    var activity: BaseActivity? = null
    var viewModel: ParkingAreaNameAndCodeViewModel? = null
    var wasSuccessful: Boolean = false
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit of label is set on every resume, before the function is entered again.
        this.label = this.label or Int.MIN_VALUE
        // The member reference is cast to a plain function type so that it can be called with null
        // in every regular slot and false for the Boolean one. The re-entered function therefore
        // gets no real arguments, only this object as its continuation. A signature change in
        // startPurchaseForAreaId shows up only at run time.
        @Suppress("UNCHECKED_CAST")
        val startPurchaseForAreaId = ParkingPurchaseFlowComponent::startPurchaseForAreaId as (ParkingPurchaseFlowComponent, Any?, Any?, Any?, Any?, Any?, Boolean, Any?, Continuation<Any?>) -> Any?
        return startPurchaseForAreaId(coordinator, null, null, null, null, null, false, null, this)
    }
}
