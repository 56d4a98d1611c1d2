/*
 * Declares a factory that returns the navigation step supplying vehicle details.
 */
package dk.brarono.okbilistkit.components.models.vehicles.add_vehicle

interface AddVehicleDetailsProviderCreatorInterface {
    fun addVehicleViewController(): AddVehicleDetailsProviderNavigationStepInterface
}
