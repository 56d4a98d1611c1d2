/*
 * Turns a receipt into the fields one purchase row shows: id, type, a formatted date, an amount
 * text and a place name. The amount and the place are picked by receipt subtype, and identity
 * depends only on the wrapped receipt.
 */
package app.config2

import dk.brarono.evcharging.home.entities.RennoFenReceipt
import dk.brarono.okbilistkit.entities.receipt.EVChargingReceipt
import dk.brarono.okbilistkit.entities.receipt.OtherReceipt
import dk.brarono.okbilistkit.entities.receipt.ParkingReceipt
import dk.brarono.okbilistkit.entities.receipt.PumpReceipt
import dk.brarono.okbilistkit.entities.receipt.WashReceipt
import dk.brarono.okdevicekit.model.receipts.OKReceiptType
import dk.brarono.okdevicekit.model.receipts.ReceiptProtocol

import java.text.SimpleDateFormat
import java.util.Locale

class PurchaseOverview {
    val receiptProtocol: ReceiptProtocol
    val receiptId: Long
    val receiptType: OKReceiptType
    val dateText: String
    val amount: String?
    val stationName: String?

    constructor(receiptProtocol: ReceiptProtocol) {
        this.receiptProtocol = receiptProtocol

        // Amount and place name, depending on the kind of receipt
        val pair = if (receiptProtocol is PumpReceipt) {
            // The is checks run in order and the first matching subtype wins; a receipt of any
            // other type gets empty strings for both amount and place.
            Pair(
                receiptProtocol.amountInclVAT,
                receiptProtocol.stationName
            )
        } else if (receiptProtocol is WashReceipt) {
            Pair(
                receiptProtocol.amountInclVAT,
                receiptProtocol.stationName
            )
        } else if (receiptProtocol is ParkingReceipt) {
            Pair(
                receiptProtocol.amountInclVAT,
                receiptProtocol.parkingAreaProvider
            )
        } else if (receiptProtocol is EVChargingReceipt) {
            Pair(
                receiptProtocol.amountInclVAT,
                receiptProtocol.chargingLocationName
            )
        } else if (receiptProtocol is RennoFenReceipt) {
            // For this subtype the amount field holds the energy consumed, with its unit, not a
            // price.
            Pair(
                receiptProtocol.kwhConsumedWithUnit,
                receiptProtocol.chargingStationName
            )
        } else if (receiptProtocol is OtherReceipt) {
            Pair(
                receiptProtocol.amountInclVAT,
                receiptProtocol.stationName
            )
        } else {
            Pair("", "")
        }

        this.receiptId = receiptProtocol.id
        this.receiptType = receiptProtocol.type

        val dateParsed = receiptProtocol.dateParsed
        this.dateText = if (dateParsed != null) {
            // The pattern uses the device's default locale, so a date of 5 March 14:07 shows as
            // "5. Mar 14:07" in English and with the local month name elsewhere. A missing date
            // gives an empty string.
            val sdf = SimpleDateFormat("d. MMM HH:mm", Locale.getDefault())
            sdf.format(dateParsed)
        } else {
            ""
        }

        this.amount = pair.component1()
        this.stationName = pair.component2()
    }

    override fun toString(): String {
        return "PurchaseOverview(receiptProtocol=$receiptProtocol)"
    }

    /**
     * hashCode and equals go only through receiptProtocol, which every other field is derived
     * from, so two overviews of the same receipt are equal.
     */
    override fun hashCode(): Int {
        return receiptProtocol.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PurchaseOverview) return false

        if (receiptProtocol != other.receiptProtocol) return false

        return true
    }
}
