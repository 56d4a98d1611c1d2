/*
 * Serves EV charging remote configuration from an in-memory StateFlow cache that
 * refreshRemoteConfiguration fills by awaiting the request component's promise. Until a refresh
 * finishes, the cache is null and remoteConfiguration falls back to the built-in default. A failed
 * or cancelled refresh stores that default, so subscribers then see it instead of null.
 * locationSources depends only on the availability component, and no method here returns an error
 * Result.
 */
package dk.brarono.okbilistkit.components.models.ev_charging.config

import dk.brarono.componentkit3.Result
import dk.brarono.evcharging.remote.model.EVChargingRemoteConfiguration
import dk.brarono.evcharging.remote.model.EVChargingRemoteConfigurationAvailabilityProtocol
import dk.brarono.evcharging.remote.model.ev_remote_config.EVChargingRemoteConfigurationComponentProtocol
import dk.brarono.evcharging.shared.entities.EVSource
import app.evcharging.model.DefaultEVSources
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class EVChargingRemoteConfigurationComponent(
    private val requestComponent: EVChargingRemoteConfigurationRequestProtocol,
    private val remoteConfigurationAvailabilityComponent: EVChargingRemoteConfigurationAvailabilityProtocol,
) : EVChargingRemoteConfigurationComponentProtocol {

    private val defaultRemoteConfiguration = EVChargingRemoteConfiguration.defaultSystemParameters
    private val memoryCachedRemoteConfiguration: MutableStateFlow<EVChargingRemoteConfiguration?> = MutableStateFlow(null)

    /**
     * Starts at null, so collectors can tell "not refreshed yet" apart from a loaded
     * configuration; StateFlow drops a value equal to the current one, so repeated identical
     * refreshes emit only once.
     */
    override val updatedRemoteConfigurationPublisher: StateFlow<EVChargingRemoteConfiguration?> = memoryCachedRemoteConfiguration

    override suspend fun locationSources(): Result<List<EVSource>, Exception> {
        val sources = if (remoteConfigurationAvailabilityComponent.isRoamingAndFilteringEnabled()) {
            DefaultEVSources.okAndRoamingSources
        } else {
            DefaultEVSources.okSources
        }
        return Result.success(sources)
    }

    override suspend fun refreshRemoteConfiguration() {
        // Suspends until the promise settles; the network request component cancels instead of
        // failing, so its failures arrive through the Cancelled branch.
        val result = requestComponent.remoteConfiguration().waitForResult()

        when (result) {
            is Result.Success -> memoryCachedRemoteConfiguration.value = result.value
            is Result.Error, is Result.Cancelled -> {
                val error = result.errorOrNull
                // Fall back to the default configuration when the request fails
                memoryCachedRemoteConfiguration.value = defaultRemoteConfiguration
            }
        }
    }

    override suspend fun remoteConfiguration(): Result<EVChargingRemoteConfiguration, Exception> {
        return Result.success(memoryCachedRemoteConfiguration.value ?: defaultRemoteConfiguration)
    }
}
