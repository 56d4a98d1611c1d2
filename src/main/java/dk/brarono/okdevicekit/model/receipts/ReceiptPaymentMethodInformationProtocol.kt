package dk.brarono.okdevicekit.model.receipts

import dk.brarono.okdevicekit.entities.PaymentCard

interface ReceiptPaymentMethodInformationProtocol {

    var sponsorName: String
    /**
     * Null means no sponsor number, while sponsorName itself is never null.
     */
    var sponsorNumber: Int?

    val receiptPaymentType: Int
    val pspPaymentMethodType: PaymentCard.PaymentCardType
}
