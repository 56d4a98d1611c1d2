/*
 * Activity ledger entry for a pump transaction that implements StationActivityLedgerItemInterface
 * with data-class value equality.
 */
package torsaria.flowcomponents.station.pump

import torsaria.definitions.ProductType
import torsaria.flowcomponents.ActivityLedgerItemStatus
import torsaria.flowcomponents.StationActivityLedgerItemInterface

/**
 * Status is the only var, so it can change after creation. Because it is a constructor property,
 * it takes part in equals and hashCode, so changing it changes the item's hash.
 */
data class PumpTransactionActivityLedgerItem(
		override val activityLedgerItemID: String,
		override val activityLedgerProductID: Int,
		override val activityLedgerStationID: Int,
		override val activityLedgerItemName: String,
		override val activityLedgerProductType: ProductType,
		override var activityLedgerItemStatus: ActivityLedgerItemStatus
) : StationActivityLedgerItemInterface {
	/**
	 * Empty companion; extensions declared on it become callable on the class name.
	 */
	companion object
}
