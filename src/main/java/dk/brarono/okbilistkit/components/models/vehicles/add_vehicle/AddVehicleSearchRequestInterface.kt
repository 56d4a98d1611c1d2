/*
 * Declares the license-plate search for a device, reporting the search result or an error on a
 * promise.
 */
package dk.brarono.okbilistkit.components.models.vehicles.add_vehicle

import dk.brarono.componentkit3.Promise

interface AddVehicleSearchRequestInterface {
    fun searchVehicle(deviceId: String, licensePlate: String): Promise<AddVehicleSearchResult, Throwable, Any?>
}
