/*
 * Callbacks reporting whether the add-vehicle flow was cancelled or completed.
 */
package dk.brarono.okbilistkit.components.models.vehicles.add_vehicle

interface AddVehicleStatusComponentInterface {

    fun addVehicleStatusCancelled()

    fun addVehicleStatusComplete()

}
