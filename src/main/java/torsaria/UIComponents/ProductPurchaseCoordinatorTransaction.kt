/*
 * Models a coordinator transaction as either a restart that carries no data or a wrapper around a
 * ProductPurchaseTransaction.
 */
package torsaria.UIComponents

import torsaria.definitions.ProductPurchaseTransaction

sealed class ProductPurchaseCoordinatorTransaction {
    object productPurchaseRestarted : ProductPurchaseCoordinatorTransaction()
    data class productPurchaseTransaction(val productPurchaseTransaction: ProductPurchaseTransaction) : ProductPurchaseCoordinatorTransaction()
}
