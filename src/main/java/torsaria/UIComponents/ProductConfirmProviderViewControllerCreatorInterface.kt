/*
 * Builds the product confirmation step and hands it the product info together with a PIN provider.
 */
package torsaria.UIComponents

import torsaria.flowcomponents.station.pump.ProductConfirmInfo
import torsaria.paymentauthorization.okcard.providers.PinProviderProtocol

interface ProductConfirmProviderViewControllerCreatorInterface {
    fun productConfirmViewController(productConfirmInfo: ProductConfirmInfo, pinProviderProtocol: PinProviderProtocol) : ProductConfirmProviderNavigationStepInterface
}
