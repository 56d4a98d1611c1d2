package dk.brarono.okbilistkit.components.pages.user.receipts

import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.entities.PaymentMethodType

/**
 * Callers in this package treat any rejection as "cannot share" and never let it fail their own
 * page.
 */
interface ReceiptSharingPermissionComponentProtocol {

    /**
     * Determines if the [PaymentMethodType] can share [ReceiptSharingType].
     * @param paymentMethodType The customer's payment method type
     * @param receiptType The type of receipt that could be shared
     * @return Promise that resolves successfully if sharing is allowed.
     * Otherwise, it rejects with [ReceiptSharingPermissionError].
     */
    fun canShareReceipt(
        paymentMethodType: PaymentMethodType,
        receiptType: ReceiptSharingType
    ): Promise<*, *, *>
}
