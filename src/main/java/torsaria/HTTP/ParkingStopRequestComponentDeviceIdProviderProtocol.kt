/*
 * Supplies the device id that the non-PSP parking stop request sends.
 */
package torsaria.HTTP

import dk.brarono.componentkit3.Promise

interface ParkingStopRequestComponentDeviceIdProviderProtocol {
    fun deviceId(): Promise<String, Throwable, Any?>
}
