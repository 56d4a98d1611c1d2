package evcharging.sessions

import app.common.StateHolder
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

    /** The watched session, starting from the cached one. */
    val notificationSubscription: StateHolder<Result<EVChargingSession, Throwable>>

    /** The session source; it also finishes the current session. */
    val repository: ChargingSessionSource

    /** Resolves with the active charging session of the user, if any. */
    fun startTeldeTra(): Promise<EVChargingSession, Throwable, Any?>

    /** Resolves with the user's session at the given charging location, if any. */
    fun startChargingAt(chargingLocationId: EVIdentifier): Promise<EVChargingSession, Throwable, Any?>
}
