package shape.dk.okbil.pages

import cameraparking.CameraParkingData
import dialogs.DialogController
import dk.brarono.sharedapplication.pushNotification.cameraparking.CameraParkingNotificationCategory
import kotlinx.coroutines.delay
import app.logging2.Logger2
import app.parking4.AppComponentRegistry
import app.factory2.ComponentFactory
import shape.dk.okbil.pages.find.parking.popover.ParkingPopoverViewModel

internal suspend fun MainActivity.launchCameraParkingSession(cameraParkingData: CameraParkingData) {
    // Suspends 500 ms first; if the coroutine is cancelled during this wait, nothing is logged or
    // shown.
    delay(500)

    Logger2.logger.log("Launching camera parking session with data: $cameraParkingData")

    // The camera changed the vehicle's parking since the app last asked (a main activity started by
    // the tap heard no push): the device's parkings are fetched first, as for a push in the app.
    ComponentFactory.getParkingSessions().refreshParkingSessions().waitForResult()
    val parkingPurchaseFlow = AppComponentRegistry.getParkingPurchaseFlowCreator()
    // A started parking opens as the vehicle's running session, as the push's snackbar does.
    if (cameraParkingData.category == CameraParkingNotificationCategory.PARKING_STARTED) {
        parkingPurchaseFlow.showParkingSessionForVehicle(cameraParkingData.vehicleRegistration, this@launchCameraParkingSession)
        return
    }
    // The area's open flow (the parking as it ran) gives way to the completed parking, as for a push in the app.
    if (parkingPurchaseFlow.isActiveForParkingAreaId(cameraParkingData.parkingAreaId)) {
        parkingPurchaseFlow.dismissAndShowCompletedParkingSession(cameraParkingData, this@launchCameraParkingSession)
        return
    }
    // A parking popover whose flow ended before the tap (the parking shown ended) still holds the
    // popovers' dialog id, so the receipt's popover would never show: it is closed first.
    val endedPopover = DialogController.visibleDialog as? ParkingPopoverViewModel
    if (endedPopover != null && !parkingPurchaseFlow.isActive()) {
        endedPopover.onDismissCallback = { parkingPurchaseFlow.showCompletedParkingSession(cameraParkingData, this@launchCameraParkingSession) }
        endedPopover.dismiss()
        return
    }
    parkingPurchaseFlow.showCompletedParkingSession(cameraParkingData, this@launchCameraParkingSession)
}
