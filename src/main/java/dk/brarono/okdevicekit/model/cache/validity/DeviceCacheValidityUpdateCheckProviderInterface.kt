/*
 * Declares a hook that runs after an app update and completes with an untyped value or a
 * Throwable.
 */
package dk.brarono.okdevicekit.model.cache.validity

import dk.brarono.componentkit3.Promise

interface DeviceCacheValidityUpdateCheckProviderInterface {
    fun appDidUpdate(): Promise<Any?, Throwable, Any?>
}
