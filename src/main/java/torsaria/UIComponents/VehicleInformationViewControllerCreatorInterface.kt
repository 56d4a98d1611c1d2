/*
 * Creates vehicle-selection steps; the second factory takes flags named showVehicle and
 * showOdometer.
 */
package torsaria.UIComponents

interface VehicleInformationViewControllerCreatorInterface {
	fun vehicleViewController(): OKCardVehicleSelectionProviderNavigationStepInterface
	fun vehicleAndOdometerValuedViewController(
		showVehicle: Boolean,
		showOdometer: Boolean
	): OKCardVehicleAndOdometerValuesProviderNavigationStepInterface
}
