package com.google.android.gms.internal.mlkit_vision_barcode

/**
 * The app's own collection helper (placed in this package by the shrinker).
 */
object ke_2 {
    /** A read-only set holding only [element]. */
    @JvmStatic
    fun <T> b(element: T): Set<T> = setOf(element)
}
