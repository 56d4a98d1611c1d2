package evcharging.sessions

import app.evcharging.model.EVIdentifier
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.evcharging.remote_sessions.EVChargingSession
import kotlinx.coroutines.flow.SharedFlow

/**
 * Finds the user's EV charging session (SessionWatchComponent watches it).
 */
interface EVChargingSessionsComponent {

    /** Each change of the watched session: its new state, or the error that ended the watch. */
    val sessionUpdates: SharedFlow<Result<EVChargingSession, Throwable>>

    /** Resolves with the active charging session of the user, if any. */
    fun startTeldeTra(): Promise<EVChargingSession, Throwable, Any?>

    /** Resolves with the user's session at the given charging location, if any. */
    fun startChargingAt(chargingLocationId: EVIdentifier): Promise<EVChargingSession, Throwable, Any?>
}
