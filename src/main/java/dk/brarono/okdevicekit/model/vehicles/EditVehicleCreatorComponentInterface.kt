/*
 * Starts editing the given Vehicle at a DialogPriority; the call returns Unit, not a promise.
 */
package dk.brarono.okdevicekit.model.vehicles

import dk.brarono.common.ui.layouts.dialogs.DialogPriority
import dk.brarono.okdevicekit.entities.Vehicle

interface EditVehicleCreatorComponentInterface {
    fun editVehicle(priority: DialogPriority, vehicle: Vehicle): Unit
}
