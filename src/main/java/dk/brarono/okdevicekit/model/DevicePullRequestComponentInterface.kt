/*
 * Declares a request that fetches the device matching a given id string.
 */
package dk.brarono.okdevicekit.model

import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.entities.Device

interface DevicePullRequestComponentInterface {
    fun pullDevice(id: String): Promise<Device, Throwable, Any?>
}
