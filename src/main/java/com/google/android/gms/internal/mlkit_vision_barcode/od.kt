package com.google.android.gms.internal.mlkit_vision_barcode

import java.util.Locale

/**
 * The app's own class, placed in this package by the shrinker: number formatting for amounts
 * shown to the user (kWh, kW, kroner).
 */
object od {
    /** [value] with two decimals and a decimal comma, as shown in Denmark: 12.5 gives "12,50". */
    @JvmStatic
    fun b(value: Double): String = String.format(Locale("da", "DK"), "%.2f", value)
}
