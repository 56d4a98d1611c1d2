/*
 * Sealed outcomes of editing a vehicle; delete is a singleton case.
 */
package dk.brarono.okdevicekit.model.vehicles

sealed class EditVehicleOperation {
    object delete : EditVehicleOperation()
}
