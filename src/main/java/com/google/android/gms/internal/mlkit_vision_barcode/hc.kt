package com.google.android.gms.internal.mlkit_vision_barcode

/**
 * The check on an image request's pixel size; the app's own helper, placed in this package by the
 * shrinker.
 */
object hc {
    /** Fails when [px] is not a positive pixel count. */
    @JvmStatic
    fun a(px: Int) {
        require(px > 0) { "px must be > 0." }
    }
}
