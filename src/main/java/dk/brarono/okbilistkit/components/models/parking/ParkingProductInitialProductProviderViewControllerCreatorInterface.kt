/*
 * Factory the provider component calls on every request to build the step it pushes.
 */
package dk.brarono.okbilistkit.components.models.parking

interface ParkingProductInitialProductProviderViewControllerCreatorInterface {
  fun ParkingProductInitialProductProviderViewController(
  ): ParkingProductInitialProductProviderNavigationStepInterface
}
