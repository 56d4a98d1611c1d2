/*
 * Declares the three operations the free-charging page needs: querying session status by token,
 * starting a session on a charger connector, and stopping a session by its charging token.
 */
package shape.dk.okbil.pages.find.free_ev_charging

import dk.brarono.componentkit3.Promise
import dk.brarono.handleable.exception.HandleableException
import dk.brarono.okbilistkit.components.models.free_ev_charging.FreeEVChargingStarted

interface EVFreeChargingPageComponentProtocol {
    fun freeChargingSessionStatus(token: String): Promise<*, *, *>
    fun startFreeCharging(chargerId: String, connectorId: Int): Promise<FreeEVChargingStarted, HandleableException, Any?>
    fun stopFreeCharging(chargingToken: String): Promise<*, *, *>
}
