package com.google.android.gms.internal.mlkit_vision_barcode

/**
 * The Google API keys that the map services use (Places search, Directions); the application sets
 * them from its resources at start. The app's own holder, placed in this package by the shrinker.
 */
object ib {
    /** The Google Places API key. */
    lateinit var a: String

    /** The Google Directions API key. */
    lateinit var b: String
}
