/*
 * A closed set of two singleton outcomes, so a when expression over it needs no else branch.
 */
package torsaria.UIComponents

sealed class ParkingPurchaseReceiptProviderCompleteCommand {
    object completed: ParkingPurchaseReceiptProviderCompleteCommand()
    object parkingRestarted: ParkingPurchaseReceiptProviderCompleteCommand()
}
