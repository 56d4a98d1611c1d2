/*
 * Gives the reasons a cached device cannot be used; because it extends Exception, these can serve
 * as errors.
 */
package dk.brarono.okdevicekit.model.cache.validity

sealed class DeviceCacheValidity : Exception() {
    /**
     * This and pullFailed are singleton objects, so == and is both match them.
     */
    object cacheEmpty: DeviceCacheValidity()
    object pullFailed : DeviceCacheValidity()
}
