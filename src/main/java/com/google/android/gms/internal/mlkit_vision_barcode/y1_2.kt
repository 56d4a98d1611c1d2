package com.google.android.gms.internal.mlkit_vision_barcode

import app.location2.SimpleLocation
import com.google.android.gms.maps.model.LatLng

/**
 * The app's own map-coordinate helper (placed in this package by the shrinker).
 */
object y1_2 {
    /** The map position of [location]. */
    @JvmStatic
    fun a(location: SimpleLocation): LatLng = LatLng(location.getLatitude(), location.getLongitude())
}
