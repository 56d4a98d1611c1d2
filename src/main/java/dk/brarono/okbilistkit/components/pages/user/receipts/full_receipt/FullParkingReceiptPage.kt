/*
 * Holds a parking receipt page's share permission and its area color.
 */
package dk.brarono.okbilistkit.components.pages.user.receipts.full_receipt

data class FullParkingReceiptPage(
    val canShareReceipt: Boolean,
    val parkingAreaColor: Int
)
