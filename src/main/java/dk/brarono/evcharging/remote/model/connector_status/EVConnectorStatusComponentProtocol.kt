/*
 * Lets observers subscribe under a key by location or evse ids, unsubscribe, clear caches and read
 * a status flow that may emit null.
 */
package dk.brarono.evcharging.remote.model.connector_status

import app.evcharging.model.ConnectorsResult
import kotlinx.coroutines.flow.Flow
import app.common.ObserverKey

interface EVConnectorStatusComponentProtocol {
    val connectorStatuses: Flow<ConnectorsResult?>

    fun stopWatching(observerKey: ObserverKey)

    fun invalidateCaches()
    fun watch(locationId: String, observerKey: ObserverKey)
    fun watch(evseIds: List<String>, observerKey: ObserverKey)
}
