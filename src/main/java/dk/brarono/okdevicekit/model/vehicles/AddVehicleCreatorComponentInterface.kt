package dk.brarono.okdevicekit.model.vehicles

import dk.brarono.common.ui.layouts.dialogs.DialogPriority
import dk.brarono.componentkit3.Promise

interface AddVehicleCreatorComponentInterface {
    /**
     * One overload takes a DialogPriority and returns nothing; the other returns a promise.
     */
    fun addVehicle(priority: DialogPriority)
    fun addVehicle(): Promise<Unit, Error, Any?>
}
