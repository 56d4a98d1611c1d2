/*
 * Provides the device from a validity-checked cache, either as a Promise or by pulling and
 * persisting inside a coroutine.
 */
package dk.brarono.okdevicekit.model.cache.validity

import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okdevicekit.entities.Device

interface DeviceCacheValidityProviderInterface {

    fun device(): Promise<Device, DeviceCacheValidity, Any?>
    /**
     * As a suspend function, this must be called from a coroutine or another suspend function.
     * Result here is the componentkit3 type, not kotlin.Result.
     */
    suspend fun pullDeviceAndPersist(): Result<Device, DeviceCacheValidity>
}
