package com.google.android.gms.internal.mlkit_vision_barcode

/**
 * The app's own collection helper (placed in this package by the shrinker).
 */
object ie_2 {
    /** The elements of [array] as a list, in order. */
    @JvmStatic
    fun <T> a(array: Array<out T>): List<T> = array.toList()
}
