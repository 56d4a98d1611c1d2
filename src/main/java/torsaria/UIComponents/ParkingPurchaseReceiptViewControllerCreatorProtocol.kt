/*
 * Supplies the navigation step that the parking receipt component shows.
 */
package torsaria.UIComponents

interface ParkingPurchaseReceiptViewControllerCreatorProtocol {
    fun parkingPurchaseReceiptViewController(): ParkingPurchaseReceiptProviderNavigationStepProtocol
}
