/*
 * Forwards a local parking session and the activity to the component's resumeParkingSession, with
 * both middle arguments passed as null.
 */
package parking.purchase

import dk.brarono.parkingkit.entities.LocalParkingSession
import dk.brarono.sharedapplication.ui.activities.BaseActivity

internal class ResumeParkingLambda(
    private val component: ParkingPurchaseFlowComponent, private val activity: BaseActivity) {

    suspend operator fun invoke(session: LocalParkingSession) {
        component.resumeParkingSession(session, null, null, activity)
    }
}
