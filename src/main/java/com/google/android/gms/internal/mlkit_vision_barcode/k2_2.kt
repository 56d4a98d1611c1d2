package com.google.android.gms.internal.mlkit_vision_barcode

/**
 * The app's own class, placed in this package by the shrinker: reads a price text as the
 * analytics checkout events send it.
 */
object k2_2 {
    /**
     * [price] as a number, its Danish decimal comma read as a point ("49,95" gives 49.95); null
     * when the text is no number.
     */
    @JvmStatic
    fun a(price: String): Double? = price.replace(",", ".").toDoubleOrNull()
}
