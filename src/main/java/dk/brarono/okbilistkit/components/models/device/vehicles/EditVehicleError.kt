/*
 * Errors that the vehicle edit and delete promises fail with: cancelled, unknown, or an API-given
 * error code.
 */
package dk.brarono.okbilistkit.components.models.device.vehicles

import dk.brarono.handleable.exception.HandleableException

sealed class EditVehicleError: HandleableException() {

    // MARK: - Types
    object cancelled : EditVehicleError()
    object unknown : EditVehicleError()
    data class definedApiError(val code: Int) : EditVehicleError()

}
