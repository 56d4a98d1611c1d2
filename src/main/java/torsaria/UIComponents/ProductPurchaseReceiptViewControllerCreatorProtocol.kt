/*
 * Creates the navigation step that the receipt component shows and then feeds.
 */
package torsaria.UIComponents

interface ProductPurchaseReceiptViewControllerCreatorProtocol {
    fun productPurchaseReceiptViewController(): ProductPurchaseReceiptProviderNavigationStepProtocol
}
