package com.google.android.gms.internal.mlkit_vision_barcode

/**
 * A card number as a payment method's label shows it; the same grouping as [ud_2.c].
 */
object PaymentCardLabel {
    @JvmStatic
    fun format(number: String): String = ud_2.c(number)
}
