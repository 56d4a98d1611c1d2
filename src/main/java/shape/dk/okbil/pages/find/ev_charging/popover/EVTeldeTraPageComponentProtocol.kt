/*
 * Defines what a page needs for charging-station lookups. It can fetch a station, or only its
 * name, by identifier and source as a Promise, and end the observation those lookups started.
 */
package shape.dk.okbil.pages.find.ev_charging.popover

import dk.brarono.componentkit3.Promise
import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.evcharging.shared.entities.EVSource
import app.evcharging.model.EVIdentifier

interface EVTeldeTraPageComponentProtocol {
    fun resolveChargingStation(chargingStationId: EVIdentifier, source: EVSource): Promise<EVChargingStation?, Throwable, Any?>
    fun resolveChargingStationName(chargingStationId: EVIdentifier, source: EVSource): Promise<String?, Throwable, Any?>
    /**
     * Meant to be called once the resolve results are no longer needed.
     */
    fun stopObserving()
}
