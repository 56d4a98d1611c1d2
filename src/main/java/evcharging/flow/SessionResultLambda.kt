/*
 * Shows a session with the given action when the result succeeds. Any non-success result is
 * ignored, and a success value that isn't an EVChargingSession throws.
 */
package evcharging.flow

import dk.brarono.componentkit3.Result
import dk.brarono.evcharging.remote_sessions.EVChargingSession
import torsaria.definitions.ev.EVAction

/**
 * a wrapper for presenting session
 */
class SessionResultLambda(
    private val flowController: EVChargingDialogComponent,
    private val action: EVAction
) {
    operator fun invoke(result: Result<*, *>) {
        if (result is Result.Success<*>) {
            flowController.presentSession(
                session = result.value as EVChargingSession,
                action = action
            )
        }
    }
}
