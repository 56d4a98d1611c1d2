/*
 * Takes a purchase transaction; its promise resolves to a PurchaseReceiptCompletedAction or fails.
 */
package torsaria.flowcomponents

import dk.brarono.componentkit3.Promise
import torsaria.definitions.ProductPurchaseTransaction

interface PurchaseReceiptComponentProtocol {
    fun receipt(productPurchaseTransaction: ProductPurchaseTransaction): Promise<PurchaseReceiptCompletedAction, Throwable, Any?>
}
