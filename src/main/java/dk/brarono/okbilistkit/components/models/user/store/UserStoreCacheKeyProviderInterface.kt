package dk.brarono.okbilistkit.components.models.user.store

// Provides the key used to access the cached user store data
interface UserStoreCacheKeyProviderInterface {
    /**
     * Must return a stable key; a different key misses previously cached data.
     */
    fun userStoreCacheKey(): String
}
