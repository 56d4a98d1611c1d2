package progressstatus

import app.common.StateHolder
import dk.brarono.componentkit3.Result
import dk.brarono.evcharging.remote_sessions.EVChargingSessionError
import dk.brarono.evcharging.shared.entities.EVChargingSessionStatus

/**
 * The status of the charging session an EV progress component follows: configure picks the
 * session by its charging token, stream carries its statuses.
 */
interface EVChargingProgressStatusStreamComponent {
    val stream: StateHolder<Result<EVChargingSessionStatus, EVChargingSessionError>>

    fun configure(chargingToken: String)

    fun finishCurrentSession(forced: Boolean)
}
