/*
 * Declares the receipt page contract; every operation returns an untyped Promise, so callers must
 * cast the resolved value and the error themselves.
 */
package dk.brarono.okbilistkit.components.pages.user.receipts

import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.entities.receipt.Receipt

interface ReceiptPageComponentInterface {

    fun page(receipt: Receipt): Promise<*, *, *>

    fun additionalReceiptInfoPaymentMethodID(
        paymentMethodID: String
    ): Promise<*, *, *>

    fun additionalReceiptInfoPaymentMethodToken(
        paymentMethodToken: String
    ): Promise<*, *, *>

    fun shouldShowCoopBonus(): Promise<*, *, *>
}
