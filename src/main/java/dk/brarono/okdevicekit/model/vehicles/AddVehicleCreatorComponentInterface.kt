package dk.brarono.okdevicekit.model.vehicles

import dk.brarono.common.ui.layouts.dialogs.DialogPriority
import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.entities.Vehicle

interface AddVehicleCreatorComponentInterface {
    /**
     * One overload takes a DialogPriority and returns nothing; the other returns a promise of the
     * vehicle the user added.
     */
    fun addVehicle(priority: DialogPriority)
    fun addVehicle(): Promise<Vehicle, AddVehicleProviderError, Any?>
}
