/*
 * Contract for a source of restricted charging locations: cached lookups by list or id, the list
 * as a StateHolder and as a StateFlow, and a refresh trigger.
 */
package dk.brarono.evcharging.remote.model.restricted

import app.common.StateHolder
import dk.brarono.evcharging.shared.entities.EVChargingLocation
import app.evcharging.model.EVIdentifier
import kotlinx.coroutines.flow.StateFlow

interface EVRestrictedLocationsComponentProtocol {

    /**
     *A stream which updates after each successful refresh.
     */
    val restrictedLocationsStream: StateHolder<List<EVChargingLocation>>

    val restrictedLocationsFlow: StateFlow<List<EVChargingLocation>>

    fun cachedLocations(): List<EVChargingLocation>

    fun cachedLocation(locationId: EVIdentifier): EVChargingLocation?

    fun refresh()
}
