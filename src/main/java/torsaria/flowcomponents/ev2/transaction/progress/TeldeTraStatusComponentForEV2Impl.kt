/*
 * Narrows a shared stream of charging-session updates to the one session whose charging token
 * matches, turning each matching update into a status object. Every other update becomes null,
 * including those with no value. Finishing a session goes straight to the sessions repository.
 */
package torsaria.flowcomponents.ev2.transaction.progress

import dk.brarono.evcharging.shared.entities.EVChargingSessionStatus
import evcharging.sessions.EVChargingSessionsComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class TeldeTraStatusComponentForEV2Impl(private val evChargingSessionsComponent: EVChargingSessionsComponent) :
    TeldeTraStatusComponentForEV2 {
    override fun createChargingSessionStatusFlow(chargingToken: String): Flow<EVChargingSessionStatus?> {
        // Emits once per upstream update, so a null here only means this update was not for the
        // token, not that the session ended.
        return evChargingSessionsComponent.sessionUpdates.map { sessionUpdate ->
            sessionUpdate.valueOrNull?.takeIf { session ->
                session.chargingToken == chargingToken
            }?.let { session ->
                EVChargingSessionStatus(
                    sessionId = chargingToken,
                    status = session.status,
                    statusUpdatedDate = session.statusUpdate,
                    paymentStatus = session.paymentStatus
                )
            }
        }
    }

    override fun finishCurrentSession(forced: Boolean) {
        evChargingSessionsComponent.repository.finishCurrentSession(forced)
    }

}
