package com.google.android.gms.internal.mlkit_vision_barcode

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

/**
 * The app's own collection helper (placed in this package by the shrinker).
 */
object nc_2 {
    /** A Json format configured by [builderAction], starting from the default settings. */
    @JvmStatic
    fun a(builderAction: (JsonBuilder) -> Unit): Json = Json { builderAction(this) }

    /** A read-only copy of [map], so later changes to [map] don't reach the copy. */
    @JvmStatic
    fun c(map: Map<*, *>): Map<*, *> = LinkedHashMap(map)
}
