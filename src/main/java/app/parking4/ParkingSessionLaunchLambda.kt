package app.parking4

import cameraparking.CameraParkingData
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import kotlinx.coroutines.delay
import app.logging2.Logger2.AutoStartLogger

class ParkingSessionLaunchLambda(
    val data: CameraParkingData,
    val provider: ParkingPurchaseFlowProvider,
    val activity: BaseActivity,
    val mode: Int
) {
    // mode 0 opens the ended session, any other value the started one
    suspend operator fun invoke() {
        when (mode) {
            0 -> {
                // Waits half a second before opening the screen; cancelling the caller during the
                // wait skips both the log and the launch.
                delay(500)
                AutoStartLogger.debug("Launching camera parking session (Ended) with data: " + data)
                // Ended sessions open as completed, started ones as the vehicle's running session.
                provider.flowCreator.showCompletedParkingSession(data, activity)
            }

            else -> {
                delay(500)
                AutoStartLogger.debug("Launching camera parking session (Started) with data: " + data)
                provider.flowCreator.showParkingSessionForVehicle(data.vehicleRegistration, activity)
            }
        }
    }
}
