package com.google.android.gms.internal.mlkit_vision_barcode

import java.text.NumberFormat
import java.util.Locale

/**
 * A price entry of an EV charging price (its version); the app's own base class, placed in this
 * package by the shrinker. Its companion writes prices for display.
 */
abstract class sc_2 {
    companion object {
        /** [price] in Danish kroner as shown to the user: "12,50 kr.". */
        @JvmStatic
        fun a(price: Double): String = NumberFormat.getCurrencyInstance(Locale("da", "DK")).format(price)
    }
}
