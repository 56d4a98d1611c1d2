/*
 * Declares a lookup that turns a token into a promise of EVChargingSessionStatus values,
 * implemented by EVFreeChargingStatusComponent.
 */
package dk.brarono.okbilistkit.components.models.free_ev_charging

import dk.brarono.componentkit3.Promise
import dk.brarono.evcharging.shared.entities.EVChargingSessionStatus

interface EVFreeChargingStatusComponentProtocol {

    fun freeChargingSessionStatus(token: String): Promise<EVChargingSessionStatus, Throwable, Any?>
}
