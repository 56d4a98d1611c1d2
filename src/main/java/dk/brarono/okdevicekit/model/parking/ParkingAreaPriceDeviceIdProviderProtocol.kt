/*
 * Supplies the device identifier as a Promise whose first type argument is String.
 */
package dk.brarono.okdevicekit.model.parking

import dk.brarono.componentkit3.Promise

interface ParkingAreaPriceDeviceIdProviderProtocol {

    fun deviceId(): Promise<String, Throwable, Any?>
}
