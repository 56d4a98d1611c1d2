/*
 * Represents an EV charging entry in the activity ledger, identified by id and name. Its product
 * type defaults to evCharging, and its status is a var that can be updated in place.
 */
package torsaria.definitions.ev

import torsaria.definitions.ProductType
import torsaria.flowcomponents.ActivityLedgerItemInterface
import torsaria.flowcomponents.ActivityLedgerItemStatus

data class EVChargingTransactionActivityLedgerItem(
    override val activityLedgerItemID: String,
    override val activityLedgerItemName: String,
    override val activityLedgerProductType: ProductType = ProductType.evCharging,
    override var activityLedgerItemStatus: ActivityLedgerItemStatus
) : ActivityLedgerItemInterface {
    companion object
}
