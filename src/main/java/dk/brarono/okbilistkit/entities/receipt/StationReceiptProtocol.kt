/*
 * Adds the mutable text fields of a station receipt to ReceiptProtocol, with amounts, VAT and rate
 * held as strings.
 */
package dk.brarono.okbilistkit.entities.receipt

import dk.brarono.okdevicekit.model.receipts.ReceiptProtocol

interface StationReceiptProtocol : ReceiptProtocol {
    var stationName: String
    var addressLine1: String
    var addressLine2: String
    var product: String
    var currencyCode: String
    var amountExclVAT: String
    var vat: String
    var vatRate: String
    var amountInclVAT: String
    var coopBonus: String
    /**
     * This is the only nullable field, so it may be left unset.
     */
    var coopMembershipNumber: String?
}
