package dk.brarono.okbilistkit.components.models.device.vehicles

import dk.brarono.okdevicekit.entities.Vehicle
import dk.brarono.okdevicekit.model.vehicles.EditVehicleDetailsProviderInterface

interface EditVehicleComponentInterface {
    fun editVehicleDetails(
        editVehicleDetailsProvider: EditVehicleDetailsProviderInterface,
        editVehicleStatusComponent: EditVehicleStatusComponentInterface,
        vehicle: Vehicle
    )

    /**
     * Suspends, so callers must invoke it from a coroutine; editVehicleDetails does not.
     */
    suspend fun deleteVehicle(vehicle: Vehicle)

    /**
     * Saves the vehicle's edited details and stores the device the server answers with; throws on
     * failure, leaving the stored device unchanged.
     */
    suspend fun editVehicle(vehicle: Vehicle)
}
