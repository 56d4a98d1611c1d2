/*
 * A single request that yields restricted charging locations as a promise, failing with a
 * Throwable.
 */
package dk.brarono.evcharging.remote.model.restricted

import dk.brarono.componentkit3.Promise
import dk.brarono.evcharging.shared.entities.EVChargingLocation

interface EVRestrictedLocationsRequestProtocol {
    fun restrictedLocations(): Promise<List<EVChargingLocation>, Throwable, Any?>
}
