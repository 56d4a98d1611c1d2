/*
 * Reads the cached session from the watch store like the active-session lookup, but completes the
 * promise only when that session belongs to the given station.
 */
package dk.brarono.evcharging.remote_sessions

import app.evcharging.model.EVIdentifier
import dk.brarono.componentkit3.Promise
import evcharging.sessions.SessionWatchComponent

class StationSessionFetch(
    val store: SessionWatchComponent,
    val promise: Promise<EVChargingSession, Throwable, Any?>,
    val stationId: EVIdentifier
) {
    fun fetch() {
        val session: EVChargingSession? = store.cache.readCacheOrNull()

        if (session != null) {

            // A cached session at another station fails with the same noActiveSession error as an
            // empty cache.
            if (session.chargingStationId == stationId) {
                promise.returnValue(session)
            } else {
                promise.returnError(EVChargingSessionError.noActiveSession)
            }

        } else {
            promise.returnError(EVChargingSessionError.noActiveSession)
        }
    }
}
