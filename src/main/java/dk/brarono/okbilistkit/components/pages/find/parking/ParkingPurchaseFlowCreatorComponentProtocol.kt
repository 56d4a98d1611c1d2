/*
 * Declares the operations for a parking purchase flow: checking whether one is active overall or
 * for a given area, showing or extending a session by its ID, starting parking for an area, and
 * showing completed or vehicle-specific sessions on a given activity.
 */
package dk.brarono.okbilistkit.components.pages.find.parking

import cameraparking.CameraParkingData
import app.location2.GeoLocation
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import torsaria.definitions.ParkingAction

interface ParkingPurchaseFlowCreatorComponentProtocol {
    fun isActive(): Boolean

    fun isActiveForParkingAreaId(parkingAreaId: String): Boolean

    /**
     * parkingAction defaults to null, so callers may pass only the session ID.
     */
    fun showParkingSession(sessionID: String, parkingAction: ParkingAction? = null)

    fun extendParkingSession(sessionID: String)

    fun dismissAndShowCompletedParkingSession(
        cameraParkingNotificationData: CameraParkingData,
        activity: BaseActivity
    )

    fun showParkingSessionForVehicle(vehicleRegistration: String, activity: BaseActivity)

    /**
     * vehicleLocation and marketedPrice may both be null, and marketedPrice defaults to null.
     */
    fun startParking(
        parkingArea: ParkingAreaProtocol,
        vehicleLocation: GeoLocation?,
        marketedPrice: Double? = null
    )

    fun showCompletedParkingSession(
        cameraParkingNotificationData: CameraParkingData,
        activity: BaseActivity
    )
}
