/*
 * Produces the end-time validation step, whose identifier the component reads before every lookup.
 */
package torsaria.UIComponents

interface ParkingProductEndTimeValidationProviderViewControllerCreatorInterface {
    fun parkingProductEndTimeValidationViewController(): ParkingProductEndTimeValidationProviderNavigationStepInterface
}
