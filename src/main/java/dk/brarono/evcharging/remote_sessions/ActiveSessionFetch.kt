/*
 * Reads the session watch store's cache and settles the promise: a cached session completes it as
 * a value, while an empty cache fails it with noActiveSession.
 */
package dk.brarono.evcharging.remote_sessions

import dk.brarono.componentkit3.Promise
import evcharging.sessions.SessionWatchComponent

class ActiveSessionFetch(
    val store: SessionWatchComponent,
    val promise: Promise<EVChargingSession, Throwable, Any?>
) {
    fun fetch() {
        val session: EVChargingSession? = store.cache.readCacheOrNull()

        if (session != null) {
            promise.returnValue(session)

        } else {
            promise.returnError(EVChargingSessionError.noActiveSession)
        }
    }
}
