package com.google.android.gms.internal.mlkit_vision_barcode

import kotlin.math.ceil

/**
 * The top of a consumption chart's value axis; the app's own helper, placed in this package by the
 * shrinker.
 */
object nf_2 {
    /** [max] rounded up to a multiple of 3, so the axis splits into three whole steps. */
    @JvmStatic
    fun a(max: Float): Float = ceil(max / 3f) * 3f
}
