/*
 * Creates the edit-vehicle step, typed as EditVehicleDetailsProviderNavigationStepInterface.
 */
package dk.brarono.okdevicekit.model.vehicles

interface EditVehicleDetailsProviderCreatorInterface {
    fun addEditVehicleViewController(): EditVehicleDetailsProviderNavigationStepInterface
}
