package dk.brarono.okdevicekit.model.vehicles

import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.entities.Device

interface AddVehicleComponentServiceProviderProtocol {
    /**
     * Takes the Device holding the added vehicle and resolves once it is stored, or fails.
     */
    fun addedVehicle(device: Device): Promise<Unit, Throwable, Any?>
}
