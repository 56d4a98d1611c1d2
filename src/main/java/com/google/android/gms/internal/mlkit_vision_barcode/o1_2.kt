package com.google.android.gms.internal.mlkit_vision_barcode

/**
 * The base of the app's sequence builders; the app's own base class, placed in this package by
 * the shrinker.
 */
abstract class o1_2
