/*
 * Lists the failures of adding a vehicle; as HandleableExceptions they carry the isHandled flag
 * and errorMessage that the request component copies from API errors.
 */
package dk.brarono.okbilistkit.components.models.vehicles.add_vehicle

import dk.brarono.handleable.exception.HandleableException

sealed class AddVehicleRequestError : HandleableException() {
    data class definedApiError(val code: Int) : AddVehicleRequestError()
    class unknown : AddVehicleRequestError()
    class vehicleWithSameLicensePlateAlreadyAdded : AddVehicleRequestError()
}
