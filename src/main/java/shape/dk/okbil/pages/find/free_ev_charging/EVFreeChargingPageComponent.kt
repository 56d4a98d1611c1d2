/*
 * Serves as the free-charging page's single entry point by forwarding each call to one of three
 * injected components: status lookups go to the status component, starts go to the start-request
 * component, and stops go to the general charging stop request. It keeps no state of its own and
 * returns each delegate's promise unchanged, so the page sees results straight from the underlying
 * requests.
 */
package shape.dk.okbil.pages.find.free_ev_charging

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.handleable.exception.HandleableException
import dk.brarono.okbilistkit.components.models.free_ev_charging.EVFreeChargingStatusComponentProtocol
import dk.brarono.okbilistkit.components.models.free_ev_charging.FreeEVChargingStarted
import torsaria.flowcomponents.ev.requests.EVChargingStopRequestComponentProtocol

class EVFreeChargingPageComponent(
    private val freeChargingSessionStatus: EVFreeChargingStatusComponentProtocol,
    private val freeChargingRequestComponent: EVFreeChargingStartRequestInterface,
    private val evChargingStopRequestComponent: EVChargingStopRequestComponentProtocol
) :
    Component(),
    EVFreeChargingPageComponentProtocol {

    override fun freeChargingSessionStatus(token: String): Promise<*, *, *> {
        return freeChargingSessionStatus.freeChargingSessionStatus(token)
    }

    override fun startFreeCharging(chargerId: String, connectorId: Int): Promise<FreeEVChargingStarted, HandleableException, Any?> {
        return freeChargingRequestComponent.startFreeCharging(chargerId, connectorId)
    }

    override fun stopFreeCharging(chargingToken: String): Promise<*, *, *> {
        return evChargingStopRequestComponent.stopCharging(chargingToken, true)
    }
}
