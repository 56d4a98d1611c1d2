/*
 * Reads the cached Device and fails with a DeviceCacheError, for example cacheEmpty.
 */
package dk.brarono.okdevicekit.model.cache

import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.entities.Device

interface DeviceCacheReadInterface {
    fun device(): Promise<Device, DeviceCacheError, Nothing>
}
