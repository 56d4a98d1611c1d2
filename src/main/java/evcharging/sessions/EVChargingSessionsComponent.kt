package evcharging.sessions

import app.evcharging.model.EVIdentifier
import dk.brarono.componentkit3.Promise

/**
 * Finds the user's EV charging session (SessionWatchComponent watches it).
 */
interface EVChargingSessionsComponent {

    /** Resolves with the active charging session of the user, if any. */
    fun startTeldeTra(): Promise<Any?, Throwable, Any?>

    /** Resolves with the user's session at the given charging location, if any. */
    fun startChargingAt(chargingLocationId: EVIdentifier): Promise<Any?, Throwable, Any?>
}
