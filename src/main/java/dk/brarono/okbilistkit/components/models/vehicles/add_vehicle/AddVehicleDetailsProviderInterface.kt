/*
 * Declares the steps a vehicle details provider offers: promise-returning steps for the license
 * plate, vehicle details and the not-found case, plus plain notifications with no result.
 */
package dk.brarono.okbilistkit.components.models.vehicles.add_vehicle

import dk.brarono.componentkit3.Promise

interface AddVehicleDetailsProviderInterface {
    fun licensePlate(): Promise<Any?, Throwable, Any?>
    fun setup()
    fun searching()
    fun vehicleDetails(vehicle: VehicleSearchResult): Promise<Any?, Throwable, Any?>
    fun vehicleNotFound(vehicle: VehicleSearchResult): Promise<Any?, Throwable, Any?>
    fun addingVehicle()
}
