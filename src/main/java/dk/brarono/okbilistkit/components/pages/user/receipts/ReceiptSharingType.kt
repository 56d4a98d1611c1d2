package dk.brarono.okbilistkit.components.pages.user.receipts

/**
 * Parking and ev carry per-receipt flags. Station permission depends instead on payment method and
 * remote settings.
 */
sealed class ReceiptSharingType {

    /** A station receipt. */
    object station : ReceiptSharingType()

    /**
     * A parking receipt.
     * @param isCancelled If [isCancelled] is true, return the error: [ReceiptSharingPermissionError.sharingNotAllowed].
     */
    class parking(val isCancelled: Boolean) : ReceiptSharingType()

    /**
     * A EV charging receipt.
     * @param isFullReceipt If [isFullReceipt] is false, return the error: [ReceiptSharingPermissionError.sharingNotAllowed].
     */
    class ev(val isFullReceipt: Boolean) : ReceiptSharingType()
}
