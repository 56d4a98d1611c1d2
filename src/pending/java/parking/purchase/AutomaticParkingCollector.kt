package parking.purchase

import dk.brarono.parkingkit.entities.LocalParkingSession
import dk.brarono.parkingkit.entities.isActive
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import purchase.ParkingPurchaseParams
import torsaria.definitions.PaymentTransactionData
import torsaria.flowcomponents.ParkingResumeStateSelection

internal class AutomaticParkingCollector(
    private val paymentFields: ParkingPurchaseParams,
    private val coordinator: ParkingPurchaseFlowComponent,
    private val activity: BaseActivity
) {
    suspend operator fun invoke(session: LocalParkingSession) {
        // Combines the session token with the nine parameter fields and the area id. The order
        // must match the Automatic constructor.
        val data = PaymentTransactionData.ParkingPaymentTransactionData.Automatic(
            session.parkingSession.token,
            paymentFields.first,
            paymentFields.second,
            paymentFields.third,
            paymentFields.fourth,
            paymentFields.fifth,
            paymentFields.sixth,
            paymentFields.seventh,
            paymentFields.eighth,
            paymentFields.ninth,
            paymentFields.parkingAreaId
        )

        // Active sessions and sessions that are not automatic camera parking are resumed. Only an
        // inactive camera-parking session starts a new purchase in the progress state.
        if (session.isActive() || !session.parkingSession.isAutomaticCameraParking()) {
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
