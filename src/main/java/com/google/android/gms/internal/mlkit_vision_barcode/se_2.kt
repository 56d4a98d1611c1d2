package com.google.android.gms.internal.mlkit_vision_barcode

import java.util.Locale

/**
 * The app's own price-chart helper (placed in this package by the shrinker).
 */
object se_2 {
    /** The on-screen x of a chart [position] while the chart is scrolled by [scrollOffset] px. */
    @JvmStatic
    fun b(scrollOffset: Int, position: Float): Float = position - scrollOffset

    /** A bar's price as the chart's value pills show it: two decimals, Danish decimal comma (1,25). */
    @JvmStatic
    fun a(value: Float): String = String.format(Locale("da", "DK"), "%.2f", value)
}
