/*
 * Supplies the String key under which the device is cached.
 */
package dk.brarono.okdevicekit.model.cache

interface DeviceCacheKeyProviderInterface {
    fun deviceCacheKey(): String
}
