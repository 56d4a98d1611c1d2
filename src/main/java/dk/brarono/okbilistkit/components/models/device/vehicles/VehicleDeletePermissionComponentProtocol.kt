/*
 * Decides whether a vehicle, given by its registration number, may be deleted.
 */
package dk.brarono.okbilistkit.components.models.device.vehicles

import dk.brarono.componentkit3.Promise

interface VehicleDeletePermissionComponentProtocol {
    fun canDeleteVehicle(registrationNumber: String): Promise<Unit, Throwable, Any?>
}
