/*
 * Activity ledger entry for a parking transaction; the product type defaults to parking, and the
 * status is a var that can be updated after creation.
 */
package torsaria.flowcomponents

import torsaria.definitions.ProductType

data class ParkingTransactionActivityLedgerItem(
        override val activityLedgerItemID: String,
        override val activityLedgerItemName: String,
        override val activityLedgerProductType: ProductType = ProductType.parking,
        override var activityLedgerItemStatus: ActivityLedgerItemStatus
) : ActivityLedgerItemInterface
