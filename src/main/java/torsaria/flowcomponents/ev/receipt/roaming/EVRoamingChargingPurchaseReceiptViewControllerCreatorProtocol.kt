/*
 * Supplies the navigation step that the roaming receipt provider presents on each transaction
 * call.
 */
package torsaria.flowcomponents.ev.receipt.roaming

internal interface EVRoamingChargingPurchaseReceiptViewControllerCreatorProtocol {
    fun evRoamingChargingPurchaseReceiptViewController(): EVRoamingChargingPurchaseReceiptProviderNavigationStepProtocol
}
