package dk.brarono.evcharging.remote.model.locations

interface EVChargingLocationsCacheKeyProtocol {

    /**
     * A cache key used for syncing/populating the cache.
     *
     * Return a `String` representing the cache key used for syncing/populating the cache.
     */
    fun evChargingLocationsCacheKey(): String
}
