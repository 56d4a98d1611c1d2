/*
 * Turns the result of starting a charge into the next screen. A success value is cast to
 * EVChargingSession and shown as a session. Any other result, error or cancelled, shows the flow
 * again for the same location and connector, with retryOnFailure passed as isRoaming.
 */
package evcharging.flow

import dk.brarono.componentkit3.Result
import dk.brarono.evcharging.remote_sessions.EVChargingSession
import dk.brarono.evcharging.shared.entities.EVChargingLocation
import dk.brarono.evcharging.shared.entities.EVConnector
import torsaria.flowcomponents.ev2.EVChargingFlowInput

//present session or retry
class ChargingStartResultLambda(
    private val flowController: EVChargingDialogComponent,
    private val location: EVChargingLocation,
    private val connector: EVConnector?,
    private val retryOnFailure: Boolean
) {
    /**
     * A success whose value isn't an EVChargingSession throws ClassCastException.
     */
    operator fun invoke(result: Result<*, *>) {
        if (result is Result.Success<*>) {
            flowController.presentSession(
                session = result.value as EVChargingSession,
                action = null
            )
        } else {
            flowController.present(
                input = EVChargingFlowInput.Location(
                    location,
                    connector
                ),
                isRoaming = retryOnFailure
            )
        }
    }
}
