/*
 * Supplies the device id for vehicle details as a String promise.
 */
package dk.brarono.okdevicekit.model.vehicles

import dk.brarono.componentkit3.Promise

interface VehicleDetailsComponentDeviceIdProviderProtocol {
    fun deviceId(): Promise<String, Throwable, Any?>
}
