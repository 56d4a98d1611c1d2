package torsaria.flowcomponents.ev2.transaction.progress

import dk.brarono.evcharging.shared.entities.EVChargingSessionStatus
import statecontainers.Flow2

interface TeldeTraStatusComponentForEV2 {
    /**
     * The emitted value is nullable, so collectors must handle null.
     */
    fun createChargingSessionStatusFlow(chargingToken: String): Flow2<EVChargingSessionStatus?>

    fun finishCurrentSession(forced: Boolean)
}
