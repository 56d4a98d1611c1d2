package evcharging.flow

import dk.brarono.evcharging.remote_sessions.EVChargingSession
import dk.brarono.evcharging.shared.entities.EVChargingLocation

class ChargingLocationOrSessionLambda(
    private val flowController: EVChargingDialogComponent,
    private val kind: Int
) {
    /**
     * Kind 0 expects an EVChargingLocation, and any other kind expects an EVChargingSession. A
     * mismatched or null value throws.
     */
    operator fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val location = value as EVChargingLocation
                // The location goes on as roaming when it is a roaming location.
                flowController.presentChargingLocation(
                    chargingLocation = location,
                    connector = null,
                    roaming = location.isRoaming
                )
            }
            else -> {
                // session
                flowController.presentSession(session = value as EVChargingSession, action = null)
            }
        }
    }
}
