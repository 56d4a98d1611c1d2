/*
 * Joins the parking price and parking stop device-ID protocols and adds a lookup for the public
 * device ID.
 */
package dk.brarono.okbilistkit.entities.device

import dk.brarono.componentkit3.Promise
import torsaria.HTTP.ParkingPriceRequestComponentDeviceIdProviderProtocol
import torsaria.HTTP.ParkingStopRequestComponentDeviceIdProviderProtocol

interface DeviceIdProviderComponentProtocol :
    ParkingPriceRequestComponentDeviceIdProviderProtocol,
    ParkingStopRequestComponentDeviceIdProviderProtocol {
    fun publicDeviceId(): Promise<String, Throwable, Any?>
}
