/*
 * Supplies the device id asynchronously to both parking request components.
 */
package torsaria.HTTP

import dk.brarono.componentkit3.Promise

interface ParkingPriceRequestComponentDeviceIdProviderProtocol {
    fun deviceId(): Promise<String, Throwable, Any?>
}
