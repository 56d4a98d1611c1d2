/*
 * Contract for a receipt record with payment details and an OKReceiptType.
 */
package dk.brarono.okdevicekit.model.receipts

import androidx.annotation.CheckResult
import java.util.Date

interface ReceiptProtocol {

    var id: Long
    var date: String
    /**
     * The note is read-only here, so callers use withNote and must keep the receipt it returns.
     */
    val note: String?
    val dateParsed: Date?
    var paymentMethodInformation: ReceiptPaymentMethodInformationProtocol?

    val type: OKReceiptType

    // Will copy the receipt and edit note
    @CheckResult
    fun withNote(newNote: String?): ReceiptProtocol
}
