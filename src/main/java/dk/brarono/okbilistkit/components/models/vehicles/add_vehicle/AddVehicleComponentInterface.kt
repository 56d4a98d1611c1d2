package dk.brarono.okbilistkit.components.models.vehicles.add_vehicle

import dk.brarono.componentkit3.Promise

/**
 * Unlike the overload below, this takes providers instead of an already found vehicle.
 */
interface AddVehicleComponentInterface {
    fun addVehicle(addVehicleDetailsProvider: AddVehicleDetailsProviderInterface, addVehicleStatusComponent: AddVehicleStatusComponentInterface): Promise<Any?, Throwable, Any?>
    fun searchForVehicle(licensePlate: String, deviceId: String): Promise<Any?, Throwable, Any?>
    fun addVehicle(vehicle: VehicleSearchResult, deviceId: String): Promise<Any?, Throwable, Any?>
}
