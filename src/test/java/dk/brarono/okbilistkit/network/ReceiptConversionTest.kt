/*
 * Reads a JSON array of receipts through getGsonConfig as ReceiptProtocol. Every receipt comes
 * from one template that varies the type code, payment type and product. Type codes 1, 2 and 3 are
 * checked to come back as pump, wash and other receipts. A payment type the converter doesn't
 * handle leaves null in that slot.
 */
package dk.brarono.okbilistkit.network

import dk.brarono.okbilistkit.entities.receipt.OKCardReceiptPaymentInformation
import dk.brarono.okbilistkit.entities.receipt.OtherReceipt
import dk.brarono.okbilistkit.entities.receipt.PumpReceipt
import dk.brarono.okbilistkit.entities.receipt.WashReceipt
import dk.brarono.okdevicekit.model.receipts.ReceiptProtocol
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The receipt list as the services' Gson converter reads it: each receipt by its type code, with its payment method. */
class ReceiptConversionTest {
    /**
     * Every field except the three parameters is the same in each receipt, so only they can make
     * the results differ.
     */
    private fun receipt(type: Int, paymentType: Int, product: String) = """
        {"KortkoebKvitteringType": $type, "Konceptanlaegsnavn": "Station Vesterbro", "Adresselinje1": "Vesterbrogade 10",
         "Adresselinje2": "1620 Koebenhavn V", "KoebIdentifikation": 42, "Moms": "59,36", "Momssats": "25",
         "BeloebExclMoms": "237,42", "BeloebInclMoms": "296,78", "Valutakode": "DKK", "Tankningstid": "2026-12-15T08:30:00",
         "CoopBonusBeloeb": "0", "Vare": "$product", "KoebKvantum": "22,00", "Pris": "13,49", "Standernavn": "Stander 2",
         "BetalingsmiddelInformation": {"BetalingsmiddelType": $paymentType, "Kortidentifikation": "7099123412341234",
           "Korttekst": "Mit kort", "Korttype": 1, "Korttekst2": ""}}
    """

    @Test
    fun eachReceiptIsReadAsItsTypeWithItsPaymentMethod() {
        val json = "[${receipt(1, 1, "Blyfri 95")}, ${receipt(2, 1, "Premium vask")}, ${receipt(3, 1, "Kaffe")}]"

        val receipts = getGsonConfig().fromJson(json, Array<ReceiptProtocol>::class.java)

        // The quantity and card number are read through the pump receipt and its card payment
        // information.
        val fuel = receipts[0] as PumpReceipt
        assertEquals("22,00", fuel.quantity)
        assertEquals("7099123412341234", (fuel.paymentMethodInformation as OKCardReceiptPaymentInformation).number)
        assertTrue(receipts[1] is WashReceipt)
        assertTrue(receipts[2] is OtherReceipt)
    }

    @Test
    fun aReceiptWithAnUnknownPaymentMethodIsDropped() {
        val receipts = getGsonConfig().fromJson("[${receipt(1, 9, "Blyfri 95")}]", Array<ReceiptProtocol>::class.java)

        // The array still has one slot, and it holds null rather than the read throwing.
        assertNull(receipts[0])
    }
}
