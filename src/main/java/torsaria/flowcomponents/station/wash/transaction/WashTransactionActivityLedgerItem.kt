/*
 * Ledger entry describing one wash transaction through the StationActivityLedgerItemInterface
 * properties.
 */
package torsaria.flowcomponents.station.wash.transaction

import torsaria.definitions.ProductType
import torsaria.flowcomponents.ActivityLedgerItemStatus
import torsaria.flowcomponents.StationActivityLedgerItemInterface

/**
 * Product type defaults to ProductType.wash; status is the only var, and because data class
 * equality and hashCode include it, changing the status changes both.
 */
data class WashTransactionActivityLedgerItem(
    override val activityLedgerItemID: String,
    override val activityLedgerProductID: Int,
    override val activityLedgerStationID: Int,
    override val activityLedgerItemName: String,
    override val activityLedgerProductType: ProductType = ProductType.wash,
    override var activityLedgerItemStatus: ActivityLedgerItemStatus
): StationActivityLedgerItemInterface
