/*
 * Declares the call that registers a searched vehicle for a device id and reports the response on
 * a promise.
 */
package dk.brarono.okbilistkit.components.models.vehicles.add_vehicle

import dk.brarono.componentkit3.Promise

interface AddVehicleRequestInterface {
    fun addVehicle(deviceId: String, vehicle: VehicleSearchResult): Promise<AddVehicleResponse, Throwable, Any?>
}
