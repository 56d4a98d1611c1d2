package com.google.android.gms.internal.mlkit_vision_barcode

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/**
 * Compose colours for the classic drawing APIs (Paint, views); the app's own helper, placed in
 * this package by the shrinker.
 */
object hg {
    /** [color] as a packed ARGB int, as Paint and views take it. */
    @JvmStatic
    @JvmName("a")
    fun a(color: Color): Int = color.toArgb()
}
