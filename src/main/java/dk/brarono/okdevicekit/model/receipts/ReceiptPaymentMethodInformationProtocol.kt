/*
 * Receipt payment details: mutable optional sponsor fields, an integer payment type and an
 * optional card type.
 */
package dk.brarono.okdevicekit.model.receipts

import dk.brarono.okdevicekit.entities.PaymentCard

interface ReceiptPaymentMethodInformationProtocol {

    var sponsorName: String?
    var sponsorNumber: Int?

    val receiptPaymentType: Int
    val pspPaymentMethodType: PaymentCard.PaymentCardType?
}
