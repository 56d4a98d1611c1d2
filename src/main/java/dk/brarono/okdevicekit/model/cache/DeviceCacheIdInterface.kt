/*
 * Reads the cached device id; its third Promise type Nothing means no value of that kind is ever
 * emitted.
 */
package dk.brarono.okdevicekit.model.cache

import dk.brarono.componentkit3.Promise

interface DeviceCacheIdInterface {
    fun deviceId(): Promise<String, DeviceCacheError, Nothing>
}
