package app.parking4

import cameraparking.CameraParkingNotificationCallbacks
import coroutines.AppCoroutineScopeProvider
import coroutines.AppCoroutineScopeProviderImpl
import coroutinescope.CoroutineScope
import dk.brarono.okbilistkit.components.pages.find.parking.ParkingPurchaseFlowCreatorComponentProtocol

class ParkingPurchaseFlowProvider(
    parkingPurchaseFlowCreator: ParkingPurchaseFlowCreatorComponentProtocol,
    appCoroutineScopeProvider: AppCoroutineScopeProvider
) : CameraParkingNotificationCallbacks {
    /**
     * Exposed so ParkingSessionLaunchLambda can open session screens through it.
     */
    val flowCreator: ParkingPurchaseFlowCreatorComponentProtocol

    val coroutineScope: CoroutineScope

    init {
        this.flowCreator = parkingPurchaseFlowCreator
        // Requires the concrete AppCoroutineScopeProviderImpl; any other implementation throws
        // ClassCastException during construction.
        this.coroutineScope = (appCoroutineScopeProvider as AppCoroutineScopeProviderImpl).scope
    }
}
