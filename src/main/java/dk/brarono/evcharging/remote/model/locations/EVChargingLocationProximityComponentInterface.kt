/*
 * Exposes the merged nearby charging locations as a flow and a promise-based lookup of one nearby
 * location by id.
 */
package dk.brarono.evcharging.remote.model.locations

import dk.brarono.componentkit3.Promise
import dk.brarono.evcharging.shared.entities.EVChargingLocation
import kotlinx.coroutines.flow.Flow
import app.evcharging.model.EVIdentifier

interface EVChargingLocationProximityComponentInterface {
    fun getEVChargingLocationsFlow(): Flow<List<EVChargingLocation>>
    fun chargingLocationInProximity(id: EVIdentifier): Promise<Any?, Throwable, Any?>
}
