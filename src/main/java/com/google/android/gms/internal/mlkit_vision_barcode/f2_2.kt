package com.google.android.gms.internal.mlkit_vision_barcode

/**
 * The type of a cluster of EV charging locations on the map; the app's own base class, placed in this package by the shrinker.
 */
abstract class f2_2
