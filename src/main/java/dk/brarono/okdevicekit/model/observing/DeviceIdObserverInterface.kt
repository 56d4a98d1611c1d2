/*
 * Lets a caller observe the device identifier under an ObserverKey and stop later with the same
 * key, with String as the Promise's first and third type arguments.
 */
package dk.brarono.okdevicekit.model.observing

import dk.brarono.componentkit3.Promise

import app.common.ObserverKey

interface DeviceIdObserverInterface {
    fun observeDeviceId(key: ObserverKey): Promise<String, Throwable, String>
    fun stopObservingDeviceId(key: ObserverKey)
}
