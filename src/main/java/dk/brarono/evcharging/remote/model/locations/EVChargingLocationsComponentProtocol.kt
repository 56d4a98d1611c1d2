/*
 * Declares the charging-locations component contract: results arrive on a shared flow or on the
 * deprecated state holder, each carrying either a locations result or an error. Its methods
 * trigger refreshes, fetch all or single locations, read a cached location, and feed in station,
 * cluster and connector-status updates.
 */
package dk.brarono.evcharging.remote.model.locations

import app.barcode.EVLocationCluster
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.evcharging.shared.entities.EVChargingLocation
import dk.brarono.evcharging.shared.entities.EVChargingLocationsError
import dk.brarono.evcharging.shared.entities.EVConnectorStatusError
import dk.brarono.evcharging.shared.entities.EVSource
import app.evcharging.model.ConnectorsResult
import kotlinx.coroutines.flow.SharedFlow
import app.evcharging.model.EVIdentifier
import app.common.StateHolder

interface EVChargingLocationsComponentProtocol {

    /**
     * Each emission is a Result, so collectors must handle the error case as well as new
     * locations.
     */
    val locationFlow: SharedFlow<Result<EVChargingLocationsResult, EVChargingLocationsError>>

    /**
     * A stream of EVChargingLocations.
     */
    @Deprecated("")
    val stream: StateHolder<Result<EVChargingLocationsResult, EVChargingLocationsError>>

    /**
     * Refreshes charging locations.
     */
    fun refreshChargingLocations()

    /**
     * Fetches all charging locations.
     */
    fun chargingLocations(): Promise<List<EVChargingLocation>, EVChargingLocationsError, Any?>

    /**
     * Fetches a Charging Location from a given `id`.
     */
    fun chargingLocation(id: EVIdentifier, evSource: EVSource): Promise<EVChargingLocation, EVChargingLocationsError, Any?>

    /**
     * Returns cached charging location.
     */
    fun cachedChargingLocation(id: EVIdentifier): EVChargingLocation?

    fun updatedStationsAndClusters(chargingLocations: List<EVChargingLocation>, clusters: List<EVLocationCluster>)

    fun onUpdateConnectorStatus(connectorStatuses: ConnectorsResult)

    fun onConnectorStatusError(error: EVConnectorStatusError)
}
