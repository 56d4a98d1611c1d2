/*
 * Builds an automatic parking payment transaction from camera-parking session data. It then hands
 * that transaction to the purchase flow component, which completes it in the progress resume
 * state. The lookup error passed to invoke is ignored, so every error leads to the same
 * completion.
 */
package parking.purchase

import cameraparking.CameraParkingData
import dk.brarono.parkingkit.components.sessions.ParkingSessionsLookupError
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import torsaria.definitions.PaymentTransactionData
import torsaria.flowcomponents.ParkingResumeStateSelection

internal class ParkingPurchaseStarter(
    private val sessionData: CameraParkingData, private val activity: BaseActivity, private val component: ParkingPurchaseFlowComponent) {

    suspend operator fun invoke(@Suppress("UNUSED_PARAMETER") error: ParkingSessionsLookupError) {
        // The parking area id is used twice: as the first argument to completePurchase and as the
        // last field of the transaction data.
        val meta = sessionData.parkingAreaId
        // A null total amount becomes an empty string through orEmpty. The other session fields
        // are passed as they are.
        val parkingData = PaymentTransactionData.ParkingPaymentTransactionData.Automatic(
            "",
            sessionData.transactionID,
            sessionData.paymentIdentification,
            sessionData.vehicleRegistration,
            sessionData.totalAmount.orEmpty(),
            sessionData.fee,
            sessionData.maskedPaymentMethod,
            sessionData.provider,
            sessionData.startTime,
            sessionData.stopTime,
            meta)

        component.completePurchase(meta, ParkingResumeStateSelection.progress, parkingData, activity)
    }
}
