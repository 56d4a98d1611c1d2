package com.google.android.gms.internal.mlkit_vision_barcode

/**
 * The app's own collection helper (placed in this package by the shrinker).
 */
object nc_2 {
    /** A read-only copy of [map], so later changes to [map] don't reach the copy. */
    @JvmStatic
    fun c(map: Map<*, *>): Map<*, *> = LinkedHashMap(map)
}
