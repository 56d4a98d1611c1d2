/*
 * Builds the product-selection controller that ProductSelectionProvider presents, around a given
 * PIN provider.
 */
package torsaria.UIComponents

import torsaria.paymentauthorization.okcard.providers.PinProviderProtocol

interface ProductSelectionViewControllerCreatorInterface {
	fun productSelectionViewController(pinProvider: PinProviderProtocol): ProductSelectionNavigationStepViewController
}
