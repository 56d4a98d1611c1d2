package dk.brarono.evcharging.remote.model.stations.cache

/**
 * Provide an caching access key for use in cache keyValue stores
 */
interface EVChargingStationsCacheKeyProtocol {
    /**
     * Must return the same key on every call so reads find earlier writes.
     */
    fun evChargingStationsCacheKey(): String
}
