/*
 * Checks the auto-start chargers of one station and reports blocked connectors through onBlocked,
 * using the cache's two maps as flags per connector.
 */
package app.galvezo

import app.charging.EVUniqueConnectorIdentifier
import dk.brarono.evcharging.home.entities.RennoFenStation
import dk.brarono.evcharging.shared.entities.EVChargingStatus
import kotlinx.coroutines.withContext

class ConnectorPreparationScan(
    private val station: RennoFenStation,
    private val cache: ChargerCache,
    private val onBlocked: () -> Unit,
) {
    suspend fun scan() {
        station.chargers.forEach { charger ->
            if (!charger.autoStart) return@forEach
            charger.connectors.forEach { connector ->
                val key =
                    EVUniqueConnectorIdentifier(station.id, charger.id, connector.connectorId)
                val lookup = cache.lookup[key]
                val confirmed = cache.entries[key]
                // A preparing connector is blocked only when neither map holds true for it; any
                // other status clears both flags and calls onBlocked on the caller's context
                // rather than cache.store.
                if (connector.status == EVChargingStatus.ConnectorStatus.preparing) {
                    if (confirmed != true && lookup != true) {
                        withContext(cache.store) { onBlocked() }
                    }
                } else {
                    cache.lookup[key] = false
                    cache.entries[key] = false
                    onBlocked()
                }
            }
        }
    }
}
