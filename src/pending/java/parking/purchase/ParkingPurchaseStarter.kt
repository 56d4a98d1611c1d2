package parking.purchase

import dk.brarono.parkingkit.components.sessions.ParkingSessionsLookupError
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import sessiondata.ParkingSessionData
import torsaria.definitions.PaymentTransactionData
import torsaria.flowcomponents.ParkingResumeStateSelection

internal class ParkingPurchaseStarter(
    private val sessionData: ParkingSessionData, private val activity: BaseActivity, private val component: ParkingPurchaseFlowComponent) {

    /**
     * The lookup error is ignored, so every error completes the purchase in the same way, with the
     * progress resume state.
     */
    suspend operator fun invoke(@Suppress("UNUSED_PARAMETER") error: ParkingSessionsLookupError) {
        val meta = sessionData.parkingMeta
        val parkingData = PaymentTransactionData.ParkingPaymentTransactionData.Automatic(
            "",
            sessionData.areaId,
            sessionData.publicId,
            sessionData.areaName,
            sessionData.areaCategoryName,
            sessionData.areaGroupName,
            sessionData.operatorProductId,
            sessionData.productType,
            sessionData.productQuantity,
            sessionData.total,
            meta)

        // Passes the session's parking meta both on its own and inside parkingData.
        component.completePurchase(meta, ParkingResumeStateSelection.progress, parkingData, activity)
    }
}
