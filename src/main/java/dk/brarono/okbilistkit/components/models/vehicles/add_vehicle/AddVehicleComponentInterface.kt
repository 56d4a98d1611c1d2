/*
 * Declares the contract for adding a vehicle: one overload works through a details provider and a
 * status component, and the other two search by license plate and device id, or add a search
 * result, each returning a promise.
 */
package dk.brarono.okbilistkit.components.models.vehicles.add_vehicle

import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.entities.Vehicle

interface AddVehicleComponentInterface {
    fun addVehicle(addVehicleDetailsProvider: AddVehicleDetailsProviderInterface, addVehicleStatusComponent: AddVehicleStatusComponentInterface): Promise<Vehicle, Throwable, Any?>
    fun searchForVehicle(licensePlate: String, deviceId: String): Promise<AddVehicleSearchResult, Throwable, Any?>
    fun addVehicle(vehicle: VehicleSearchResult, deviceId: String): Promise<Vehicle?, Throwable, Any?>
}
