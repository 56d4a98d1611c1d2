package dk.brarono.okbilistkit.components.models.device.vehicles

import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.entities.Vehicle

interface EditVehicleRequestInterface {
    /**
     * The shown implementation fails only with EditVehicleError values.
     */
    fun deleteVehicle(vehicle: Vehicle): Promise<DeleteVehicleResult, Throwable, Any?>

    /**
     * Sends the vehicle's edited details; fails with EditVehicleError values.
     */
    fun editVehicle(vehicle: Vehicle): Promise<EditVehicleResult, Throwable, Any?>
}
