/*
 * Exposes the confirm validation step whose navigation identifier the provider component uses to
 * find its target.
 */
package torsaria.UIComponents

interface ParkingConfirmEndTimeValidationViewControllerCreatorInterface {
    val parkingConfirmEndTimeValidationViewController: ParkingConfirmEndTimeValidationProviderNavigationStepInterface
}
