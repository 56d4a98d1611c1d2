/*
 * Reasons a delete permission check fails: parking in progress for the vehicle, or unknown.
 */
package dk.brarono.okbilistkit.components.models.device.vehicles

import dk.brarono.handleable.exception.HandleableException

sealed class VehicleDeletePermissionError : HandleableException() {

    // MARK: - Types
    object deniedParkingInProgress : VehicleDeletePermissionError()
    object unknown : VehicleDeletePermissionError()

}
