/*
 * Keeps the charging-station filter in a cache and derives from it default-status flows, a
 * per-connector exclusion check and search request parameters. The cached options pass through
 * DefaultedFilterFlow, and both Boolean flows are built on that defaulted flow. isFilteredOut and
 * searchRequestParameters each first ask the availability component whether roaming and filtering
 * is enabled, and ignore the stored filter when it is not. setNewFilter writes through the cache,
 * whose cacheFlow all the flows read.
 */
package dk.brarono.evcharging.remote.model.filter

import dk.brarono.cachekit.data_store.OKInMemoryCache
import dk.brarono.cachekit.data_store.OkCacheDataStore
import dk.brarono.evcharging.remote.entities.filter.entity.BrameZaChargingSpeed
import dk.brarono.evcharging.remote.entities.filter.entity.BrameZaConnectorType
import dk.brarono.evcharging.remote.entities.filter.entity.BrameZaMinimumConnectors
import dk.brarono.evcharging.remote.entities.filter.entity.BrameZaOptions
import dk.brarono.evcharging.remote.entities.filter.entity.BrameZaSource
import dk.brarono.evcharging.remote.entities.filter.entity.SearchRequestParameterDTO
import dk.brarono.evcharging.remote.model.EVChargingRemoteConfigurationAvailabilityProtocol
import dk.brarono.evcharging.remote.model.FakeAvailability
import dk.brarono.evcharging.shared.entities.EVChargingPlugSpeed
import dk.brarono.evcharging.shared.entities.EVConnector
import dk.brarono.evcharging.shared.entities.EVPlug
import app.evcharging.model.DefaultEVSources
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlin.random.Random

class BrameZaComponent(
    val cache: OkCacheDataStore<BrameZaOptions>,
    val chargingRemoteConfigurationAvailabilityComponent: EVChargingRemoteConfigurationAvailabilityProtocol
) : BrameZaComponentProtocol {
    
    /**
     * An empty cache reads as BrameZaOptions.DEFAULT, so the flows below and currentFilter()
     * never see null.
     */
    override val brameZaOptionFlow: Flow<BrameZaOptions> = DefaultedFilterFlow(cache.cacheFlow)
    /**
     * Each of these flows re-collects brameZaOptionFlow, and through it the cache, for every
     * collector.
     */
    override val currentFilterIsDefaultExcludingRoaming: Flow<Boolean> = IsDefaultExcludingRoamingFlow(brameZaOptionFlow)
    override val currentFilterIsDefault: Flow<Boolean> = IsDefaultFilterFlow(brameZaOptionFlow)
    
    /**
     * Suspends until the cache flow yields its first value, then stops collecting.
     */
    override suspend fun currentFilter(): BrameZaOptions = brameZaOptionFlow.first()
    override suspend fun isFilteredIn(connector: EVConnector): Boolean = !isFilteredOut(connector)
    override suspend fun isFilteredOut(connector: EVConnector): Boolean {
        // Nothing is filtered out while roaming and filtering is disabled
        if (!chargingRemoteConfigurationAvailabilityComponent.isRoamingAndFilteringEnabled()) return false
        
        // Destructuring follows the component order of BrameZaOptions. A connector is excluded as
        // soon as any one of the four filters matches it.
        currentFilter().let { (speedFilter, connectorFilter, providerFilter, sliderFilter) ->
            return listOf(speedFilter, connectorFilter, providerFilter, sliderFilter).any { filter ->
                filter.matches(connector)
            }
        }
    }
    
    /**
     * The DTO's lists are built from all four filters, each one adding its own part.
     */
    override suspend fun searchRequestParameters(): SearchRequestParameterDTO {
        if (!chargingRemoteConfigurationAvailabilityComponent.isRoamingAndFilteringEnabled()) {
            // With filtering off, only the default sources are sent, and the other fields keep the
            // DTO's own defaults.
            return SearchRequestParameterDTO(locationSources = DefaultEVSources.sources)
        }
        // Each filter's requestParameterSource is turned into a request parameter. The lists are
        // joined in speed, connector, provider and slider order, and the minimum counts are
        // summed. For example, counts of 0, 0, 0 and 2 give minimumChargingPoints = 2.
        currentFilter().let { (speedFilter, connectorFilter, providerFilter, sliderFilter) ->
            return listOf(speedFilter, connectorFilter, providerFilter, sliderFilter).map { it.requestParameterSource }
                .map { it.toRequestParameter() }.let {
                    SearchRequestParameterDTO(
                        locationSources = it.map { it.locationSources }.flatten(),
                        chargingSpeeds = it.map { it.chargingSpeeds }.flatten(),
                        connectorTypes = it.map { it.connectorTypes }.flatten(),
                        minimumChargingPoints = it.map { it.minimumChargingPoints }.sum()
                    )
                }
        }
    }
    
    /**
     * Replaces the stored options as a whole. Collectors of the flows receive the new value
     * through cacheFlow.
     */
    override suspend fun setNewFilter(filter: BrameZaOptions) = cache.cache(filter)
    
    companion object {
        // Builds an in-memory instance seeded with random options. The speed map marks exactly one
        // speed true, each plug gets an independent random flag, and the provider and slider
        // values are also random. Passing initOptions skips the randomness but still uses the fake
        // availability.
        fun random(initOptions: BrameZaOptions = BrameZaOptions(
            speedFilter = EVChargingPlugSpeed.entries.random().let { speed ->
                BrameZaChargingSpeed(EVChargingPlugSpeed.entries.associateWith { it == speed })
            },
            connectorFilter = BrameZaConnectorType(EVPlug.entries.associateWith { Random.nextBoolean() }),
            providerFilter = BrameZaSource(Random.nextBoolean()),
            sliderFilter = BrameZaMinimumConnectors.random()
        )) = BrameZaComponent(
            cache = OKInMemoryCache(initOptions),
            chargingRemoteConfigurationAvailabilityComponent = FakeAvailability(true)
        )
    }
}
