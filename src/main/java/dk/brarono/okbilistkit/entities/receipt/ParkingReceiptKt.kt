@file:JvmName("ParkingReceiptKt")

package dk.brarono.okbilistkit.entities.receipt

/**
 * Values below 0.01, negative ones included, count as no bonus.
 */
fun ParkingReceipt.isCoopBonusGreaterThanZero(): Boolean {
    // Accepts a comma as decimal separator; an unparsable bonus counts as zero.
    return try {
        coopBonus.replace(",", ".").toDouble()
    } catch (e: NumberFormatException) {
        0.0
    } >= 0.01
}
