/*
 * Turns a camera-parking payment record and a local session into automatic payment data, then
 * passes that data to the purchase coordinator. The invoke call fills the data from the session
 * token and the stored payment fields. It then either resumes the existing session or completes a
 * new purchase for the record's area.
 */
package parking.purchase

import cameraparking.CameraParkingData
import dk.brarono.parkingkit.entities.LocalParkingSession
import dk.brarono.parkingkit.entities.isActive
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import torsaria.definitions.PaymentTransactionData
import torsaria.flowcomponents.ParkingResumeStateSelection

internal class AutomaticParkingCollector(
    private val paymentFields: CameraParkingData,
    private val coordinator: ParkingPurchaseFlowComponent,
    private val activity: BaseActivity
) {
    suspend operator fun invoke(session: LocalParkingSession) {
        // A null totalAmount is passed on as empty through orEmpty; every other payment field is
        // passed exactly as stored.
        val data = PaymentTransactionData.ParkingPaymentTransactionData.Automatic(
            session.parkingSession.token,
            paymentFields.transactionID,
            paymentFields.paymentIdentification,
            paymentFields.vehicleRegistration,
            paymentFields.totalAmount.orEmpty(),
            paymentFields.fee,
            paymentFields.maskedPaymentMethod,
            paymentFields.provider,
            paymentFields.startTime,
            paymentFields.stopTime,
            paymentFields.parkingAreaId
        )

        // Only an inactive session flagged as automatic camera parking goes to completePurchase;
        // an active camera session or an inactive non-camera session both resume.
        if (session.isActive || !session.parkingSession.isAutomaticCameraParking) {
            coordinator.resumeParkingSession(session, null, data, activity)
        } else {
            coordinator.completePurchase(
                paymentFields.parkingAreaId,
                ParkingResumeStateSelection.progress,
                data,
                activity
            )
        }
    }
}
