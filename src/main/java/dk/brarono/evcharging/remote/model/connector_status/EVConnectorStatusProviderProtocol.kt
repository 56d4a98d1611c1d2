/*
 * Declares the status backend: watch calls choose locations, evse ids, geohashes or restricted
 * stations, invalidate suspends, and results arrive on a map state flow and a nullable flow.
 */
package dk.brarono.evcharging.remote.model.connector_status

import app.evcharging.model.ConnectorsResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Provides access to connector statuses
 */
interface EVConnectorStatusProviderProtocol {
    // Mutations
    fun watchByLocationIds(locationIds: List<String>)
    fun watchRestricted()
    fun watchByEvseIds(evseIds: List<String>)
    fun watchGeoHashes(geoHashes: List<String>)
    suspend fun invalidate()

    // Updates
    val mapConnectorStatuses: StateFlow<ConnectorsResult>
    val connectorStatuses: Flow<ConnectorsResult?>
}
