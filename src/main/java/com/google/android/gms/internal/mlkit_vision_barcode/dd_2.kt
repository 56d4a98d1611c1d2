package com.google.android.gms.internal.mlkit_vision_barcode

/**
 * A state of the charging progress screen (pending, charging, suspended, failed, outro, …); the app's own base class, placed in this package by the shrinker.
 */
abstract class dd_2
