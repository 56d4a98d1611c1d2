package com.google.android.gms.internal.mlkit_vision_barcode

/**
 * The status a price details page shows (loading, its content, …); the app's own base class, placed in this package by the shrinker.
 */
abstract class x1_2
