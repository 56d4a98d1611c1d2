/*
 * Asks for vehicle details as a promise of EditVehicleOperation. It also declares five no-argument
 * state methods: error, delete error, success, delete success and loading.
 */
package dk.brarono.okdevicekit.model.vehicles

import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.entities.Vehicle

interface EditVehicleDetailsProviderInterface {
    fun vehicleDetails(
        vehicle: Vehicle,
        vehicleHasVelteTecSubscription: Boolean
    ): Promise<EditVehicleOperation, Throwable, Any?>

    fun errorState()
    fun deleteErrorState()
    fun successState()
    fun deleteSuccessState()
    fun loadingState()
}
