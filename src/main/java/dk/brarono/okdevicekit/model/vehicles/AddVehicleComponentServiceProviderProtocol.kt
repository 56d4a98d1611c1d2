package dk.brarono.okdevicekit.model.vehicles

import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.entities.Device
import dk.brarono.okdevicekit.entities.Vehicle

interface AddVehicleComponentServiceProviderProtocol {
    /**
     * Takes a Device and resolves with a Vehicle, or fails with Error.
     */
    fun addedVehicle(device: Device): Promise<Vehicle, Throwable, Any?>
}
