/*
 * Handles a tap on a camera parking notification by launching a coroutine on the app-wide scope
 * that runs a ParkingSessionLaunchLambda. After a short delay, the lambda asks the flow creator to
 * show either a completed session or the vehicle's running session. The lambda reaches the flow
 * creator through its reference to this provider.
 */
package app.parking4

import cameraparking.CameraParkingData
import cameraparking.CameraParkingNotificationCallbacks
import coroutines.AppCoroutineScopeProvider
import coroutines.AppCoroutineScopeProviderImpl
import dk.brarono.okbilistkit.components.pages.find.parking.ParkingPurchaseFlowCreatorComponentProtocol
import dk.brarono.sharedapplication.pushNotification.cameraparking.CameraParkingNotificationCategory
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import kotlinx.coroutines.launch
import app.logging2.Logger2.AutoStartLogger
import kotlinx.coroutines.CoroutineScope

class ParkingPurchaseFlowProvider(
    parkingPurchaseFlowCreator: ParkingPurchaseFlowCreatorComponentProtocol,
    appCoroutineScopeProvider: AppCoroutineScopeProvider
) : CameraParkingNotificationCallbacks {
    /**
     * Required by the callbacks interface and also read by ParkingSessionLaunchLambda through its
     * provider reference.
     */
    override val flowCreator: ParkingPurchaseFlowCreatorComponentProtocol

    val coroutineScope: CoroutineScope

    init {
        this.flowCreator = parkingPurchaseFlowCreator
        // The scope is read from the concrete implementation, so the passed provider must be an
        // AppCoroutineScopeProviderImpl or construction throws ClassCastException.
        this.coroutineScope = (appCoroutineScopeProvider as AppCoroutineScopeProviderImpl).scope
    }

    /**
     * Only PARKING_ENDED and PARKING_STARTED open a session: the ended one as completed, the
     * started one as the vehicle's running session. A null category or PARKING_ERROR does nothing.
     */
    override fun openParkingSession(data: CameraParkingData, activity: BaseActivity) {
        AutoStartLogger.debug("Snackbar clicked for camera parking data: " + data)
        when (data.category) {
            CameraParkingNotificationCategory.PARKING_ENDED -> coroutineScope.launch {
                // Mode 0 selects the lambda's completed-session branch.
                ParkingSessionLaunchLambda(data, this@ParkingPurchaseFlowProvider, activity, 0)()
            }
            CameraParkingNotificationCategory.PARKING_STARTED -> coroutineScope.launch {
                // Any nonzero mode, here 1, selects the running-session branch for
                // data.vehicleRegistration.
                ParkingSessionLaunchLambda(data, this@ParkingPurchaseFlowProvider, activity, 1)()
            }
            CameraParkingNotificationCategory.PARKING_ERROR, null -> Unit
        }
    }
}
