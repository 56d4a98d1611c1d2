/*
 * Activity ledger item that also carries integer station and product IDs.
 */
package torsaria.flowcomponents

interface StationActivityLedgerItemInterface: ActivityLedgerItemInterface {
    val activityLedgerStationID: Int
    val activityLedgerProductID: Int
}
