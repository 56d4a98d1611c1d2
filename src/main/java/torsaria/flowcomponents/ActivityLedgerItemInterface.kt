/*
 * Contract for an activity ledger entry: mutable status plus read-only name, ID and product type.
 */
package torsaria.flowcomponents

import torsaria.definitions.ProductType

interface ActivityLedgerItemInterface {
    var activityLedgerItemStatus: ActivityLedgerItemStatus
    val activityLedgerItemName: String
    val activityLedgerItemID: String
    val activityLedgerProductType: ProductType
}
