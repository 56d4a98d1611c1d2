package com.google.android.gms.internal.mlkit_vision_barcode

/**
 * The app's own notification counter (placed in this package by the shrinker).
 */
object tc_2 {
    /**
     * The last request code handed to a notification's pending intent; callers increment it
     * first, so each pending intent gets its own code.
     */
    @JvmField
    var a: Int = 0
}
