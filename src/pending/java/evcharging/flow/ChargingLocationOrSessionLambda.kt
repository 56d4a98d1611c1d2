package evcharging.flow

import dk.brarono.evcharging.remote_sessions.EVChargingSession
import dk.brarono.evcharging.shared.entities.EVChargingLocation

class ChargingLocationOrSessionLambda(
    private val flowController: EVChargingDialogComponent,
    private val kind: Int
) {
    /**
     * Kind 0 expects an EVChargingLocation, and any other kind expects an EVChargingSession. A
     * mismatched value throws ClassCastException.
     */
    operator fun invoke(value: Any) {
        when (kind) {
            0 -> {
                val location = value as EVChargingLocation
                // A precheck runs only for roaming locations.
                flowController.presentChargingLocation(
                    location = location,
                    deeplink = null,
                    shouldPrecheck = location.isRoaming
                )
            }
            else -> {
                // session
                flowController.presentSession(session = value as EVChargingSession, action = null)
            }
        }
    }
}
