/*
 * Supplies a unique identifier asynchronously; unlike the cache promises, it fails with any
 * Throwable.
 */
package dk.brarono.okdevicekit.model.cache

import dk.brarono.componentkit3.Promise

interface DeviceCacheUniqueIdentifierProviderInterface {
    fun uniqueIdentifier(): Promise<String, Throwable, Any?>
}
