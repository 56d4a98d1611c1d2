package com.google.android.gms.internal.mlkit_vision_barcode

/**
 * An error state of a consumption sheet; the app's own base class, placed in this package by the shrinker.
 */
abstract class t1_2
