package dk.brarono.okbilistkit.components.pages.user.receipts

/**
 * Sealed, so a when over rejection reasons stays exhaustive.
 */
sealed class ReceiptSharingPermissionError : Exception() {

    /** Sharing of receipt is not allowed for the [PaymentMethodType]. */
    object sharingNotAllowed : ReceiptSharingPermissionError()
}
