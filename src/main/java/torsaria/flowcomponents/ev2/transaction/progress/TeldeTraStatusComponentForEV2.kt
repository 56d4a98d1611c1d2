/*
 * Exposes a charging session's status, looked up by token, as a flow of nullable values, and ends
 * the current session.
 */
package torsaria.flowcomponents.ev2.transaction.progress

import dk.brarono.evcharging.shared.entities.EVChargingSessionStatus
import kotlinx.coroutines.flow.Flow

interface TeldeTraStatusComponentForEV2 {
    fun createChargingSessionStatusFlow(chargingToken: String): Flow<EVChargingSessionStatus?>

    fun finishCurrentSession(forced: Boolean)
}
