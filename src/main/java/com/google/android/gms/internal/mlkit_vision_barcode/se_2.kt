package com.google.android.gms.internal.mlkit_vision_barcode

/**
 * The app's own price-chart helper (placed in this package by the shrinker).
 */
object se_2 {
    /** The on-screen x of a chart [position] while the chart is scrolled by [scrollOffset] px. */
    @JvmStatic
    fun b(scrollOffset: Int, position: Float): Float = position - scrollOffset
}
