/*
 * Describes the free-charging start request, so the page component depends on this contract and
 * EVFreeChargingStartRequestComponent can supply it.
 */
package shape.dk.okbil.pages.find.free_ev_charging

import dk.brarono.componentkit3.Promise
import dk.brarono.handleable.exception.HandleableException
import dk.brarono.okbilistkit.components.models.free_ev_charging.FreeEVChargingStarted

interface EVFreeChargingStartRequestInterface {
    fun startFreeCharging(chargerId: String, connectorId: Int): Promise<FreeEVChargingStarted, HandleableException, Any?>
}
