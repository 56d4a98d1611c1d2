/*
 * Value holder tying a receipt to its product purchase transaction.
 */
package torsaria.flowcomponents

import torsaria.definitions.ProductPurchaseTransaction

data class PurchaseReceipt(
    val productPurchaseTransaction: ProductPurchaseTransaction
)
