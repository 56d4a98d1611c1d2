/*
 * Supplies the confirm step whose identifier the component looks up.
 */
package torsaria.flowcomponents.parking.confirm

interface VehicleConfirmProviderViewControllerCreatorInterface {
    fun vehicleEntityConfirmViewController(): VehicleConfirmProviderNavigationStepInterface
}
