/*
 * Failures and interruptions of adding a vehicle; only the API error and the search-again case
 * carry data.
 */
package dk.brarono.okdevicekit.entities.errors

import dk.brarono.handleable.exception.HandleableException

sealed class AddVehicleError : HandleableException() {
    data class definedApiError(val code: Int) : AddVehicleError()
    object unknown : AddVehicleError()
    object cancelled : AddVehicleError()
    object UserRetryRequest : AddVehicleError()
    object vehicleNotFound : AddVehicleError()
    /**
     * Holds the plate for the new search.
     */
    data class cancelCurrentVehicleCreationAndSearchAgain(val licensePlate: String) : AddVehicleError()
}
