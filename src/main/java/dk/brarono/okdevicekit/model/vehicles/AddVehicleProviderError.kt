package dk.brarono.okdevicekit.model.vehicles

import dk.brarono.handleable.exception.HandleableException

/** Why adding a vehicle from a product flow gave no vehicle. */
sealed class AddVehicleProviderError : HandleableException() {
    /** The add-vehicle flow ended with [reason] instead of a vehicle. */
    class addVehicleFailed(val reason: Throwable) : AddVehicleProviderError()
}
