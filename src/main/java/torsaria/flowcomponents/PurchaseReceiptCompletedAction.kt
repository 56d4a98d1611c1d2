/*
 * Outcomes of a receipt flow: purchase restarted, or a receipt carrying its transaction.
 */
package torsaria.flowcomponents

import torsaria.definitions.ProductPurchaseTransaction

sealed class PurchaseReceiptCompletedAction {
    object purchaseRestarted: PurchaseReceiptCompletedAction()
    data class purchaseReceipt(val productPurchaseTransaction: ProductPurchaseTransaction): PurchaseReceiptCompletedAction()

}
