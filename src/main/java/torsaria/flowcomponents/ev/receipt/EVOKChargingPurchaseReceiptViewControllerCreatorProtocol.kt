/*
 * Supplies the receipt screen, which is both provider and navigation target.
 */
package torsaria.flowcomponents.ev.receipt

interface EVOKChargingPurchaseReceiptViewControllerCreatorProtocol {
    fun evChargingPurchaseReceiptViewController(): EVOKChargingPurchaseReceiptProviderNavigationStepProtocol

}
