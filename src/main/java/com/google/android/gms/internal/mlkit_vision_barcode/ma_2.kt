package com.google.android.gms.internal.mlkit_vision_barcode

import kotlin.math.roundToLong

/**
 * Travel-time texts of the smart-directions map; the app's own helper, placed in this package by
 * the shrinker.
 */
object ma_2 {
    /**
     * [seconds] as whole minutes, rounded half up: 600 gives "10 min". A difference ([isDifference])
     * carries its sign, so 300 gives "+5 min" and -300 "-5 min".
     */
    @JvmStatic
    fun d(isDifference: Boolean, seconds: Double): String {
        val minutes = (seconds / 60).roundToLong()
        return if (isDifference && minutes >= 0) "+$minutes min" else "$minutes min"
    }
}
