/*
 * Stores a Device in the cache or clears it. Both return Unit on success and DeviceCacheError on
 * failure, with Nothing as the third type.
 */
package dk.brarono.okdevicekit.model.cache

import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.entities.Device

interface DeviceCacheWriteInterface {
    fun persist(device: Device): Promise<Unit, DeviceCacheError, Nothing>
    fun clearCache(): Promise<Unit, DeviceCacheError, Nothing>
}
