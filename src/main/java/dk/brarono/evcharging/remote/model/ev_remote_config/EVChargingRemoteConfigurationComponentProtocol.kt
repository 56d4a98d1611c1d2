/*
 * Declares a component that returns the EV charging remote configuration and its location sources
 * as Results, supports refreshing, and publishes updated configurations through a nullable
 * StateFlow.
 */
package dk.brarono.evcharging.remote.model.ev_remote_config

import dk.brarono.componentkit3.Result
import dk.brarono.evcharging.remote.model.EVChargingRemoteConfiguration
import dk.brarono.evcharging.shared.entities.EVSource
import kotlinx.coroutines.flow.StateFlow

interface EVChargingRemoteConfigurationComponentProtocol {
    val updatedRemoteConfigurationPublisher: StateFlow<EVChargingRemoteConfiguration?>
    suspend fun remoteConfiguration(): Result<EVChargingRemoteConfiguration, Exception>
    suspend fun locationSources(): Result<List<EVSource>, Exception>
    suspend fun refreshRemoteConfiguration()
}
