/*
 * Tracks which connector statuses each observer wants, either one location id or a list of evse
 * ids per observer key, and after every change hands the merged id sets to the provider. Status
 * updates come straight from the provider's flow. stopWatching drops both subscriptions of a key.
 */
package dk.brarono.evcharging.remote.model.connector_status

import dk.brarono.componentkit3.Component
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.common.ObserverKey

/**
 * This is the central place for holding connector status subscriptions and pushing them to the right provider.
 */
class EVConnectorStatusComponent(
    private val backend: EVConnectorStatusProviderProtocol
) : Component(), EVConnectorStatusComponentProtocol {

    // region Fields
    private var evseIdStatusSubscriptions: MutableMap<ObserverKey, List<String>> = mutableMapOf()
    private var locationIdStatusSubscriptions: MutableMap<ObserverKey, String> = mutableMapOf()
    private val scope = CoroutineScope(Dispatchers.Default)

    override val connectorStatuses = backend.connectorStatuses
    // endregion

    private fun updateSubscriptions() {
        // Both lists are de-duplicated and resent whole, so observers on A, A and B send [A, B],
        // and an empty map sends an empty list.
        backend.watchByLocationIds(locationIdStatusSubscriptions.values.toSet().toList())
        backend.watchByEvseIds(evseIdStatusSubscriptions.values.flatten().toSet().toList())
    }

    override fun invalidateCaches() {
        scope.launch { backend.invalidate() }
    }

    override fun stopWatching(observerKey: ObserverKey) {
        locationIdStatusSubscriptions.remove(observerKey)
        evseIdStatusSubscriptions.remove(observerKey)
        updateSubscriptions()
    }

    override fun watch(locationId: String, observerKey: ObserverKey) {
        // Replaces any earlier location held for this key.
        locationIdStatusSubscriptions[observerKey] = locationId
        updateSubscriptions()
    }

    override fun watch(evseIds: List<String>, observerKey: ObserverKey) {
        evseIdStatusSubscriptions[observerKey] = evseIds
        updateSubscriptions()
    }
}
