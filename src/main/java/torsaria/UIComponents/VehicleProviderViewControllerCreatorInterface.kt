/*
 * Supplies the navigation step whose identifier locates the vehicle controller.
 */
package torsaria.UIComponents

interface VehicleProviderViewControllerCreatorInterface {
    fun vehicleEntityViewController(): VehicleProviderNavigationStepInterface
}
