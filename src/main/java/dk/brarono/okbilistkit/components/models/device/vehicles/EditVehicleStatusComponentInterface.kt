/*
 * Callbacks for when a vehicle edit completes or is cancelled.
 */
package dk.brarono.okbilistkit.components.models.device.vehicles

interface EditVehicleStatusComponentInterface {
    fun editVehicleStatusCompleted()
    fun editVehicleStatusCancelled()
}
