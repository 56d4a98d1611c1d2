/*
 * Builds the PIN step, configured by the chosen storage choice.
 */
package torsaria.UIComponents

interface PinViewControllerCreatorInterface {
    fun pinViewController(pinSavePinInformationType: PinSavePinInformationType): OKCardPinProviderNavigationStepInterface
}
