/*
 * Supplies, synchronously, the String key under which the app identifier is cached.
 */
package dk.brarono.okdevicekit.model.identification.app

interface AppIdentificationCacheKeyProviderInterface {

    fun appIdCacheKey(): String
}
