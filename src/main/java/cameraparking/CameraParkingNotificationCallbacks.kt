package cameraparking

import dk.brarono.okbilistkit.components.pages.find.parking.ParkingPurchaseFlowCreatorComponentProtocol
import dk.brarono.sharedapplication.ui.activities.BaseActivity

/**
 * What an activity that shows camera parking notifications hands them to: the parking flow
 * creator, and the opening of the session a notification tells of.
 */
interface CameraParkingNotificationCallbacks {
    val flowCreator: ParkingPurchaseFlowCreatorComponentProtocol

    fun openParkingSession(data: CameraParkingData, activity: BaseActivity)
}
