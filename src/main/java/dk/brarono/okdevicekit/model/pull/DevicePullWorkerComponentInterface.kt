/*
 * Contract for fetching a Device asynchronously, either as a returned promise or through a
 * caller-supplied one.
 */
package dk.brarono.okdevicekit.model.pull

import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.entities.Device

interface DevicePullWorkerComponentInterface {

    fun invalidateAndPullDevice(): Promise<Device, Throwable, Any?>

    fun pullDevice(deviceId: String, response: Promise<Device, Throwable, Any?>)
}
