/*
 * Sealed vehicle-registration failures; a when over them is exhaustive without an else branch.
 */
package dk.brarono.okdevicekit.entities.errors

import dk.brarono.handleable.exception.HandleableException

sealed class RegisterVehicleError : HandleableException(){
    data class definedAPIError(val code: Int) : RegisterVehicleError()
    /**
     * Plain classes compare by identity, so match these with is rather than ==.
     */
    class deletionNotPossible : RegisterVehicleError()
    class updateNotPossible : RegisterVehicleError()
    class cannotAddVehicle : RegisterVehicleError()
    class nonExistantPaymentMethod : RegisterVehicleError()
    class unknown : RegisterVehicleError()
}
