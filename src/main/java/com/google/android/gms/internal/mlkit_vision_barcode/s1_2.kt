package com.google.android.gms.internal.mlkit_vision_barcode

/**
 * The kind of a charging schedule (the default one, a set schedule); the app's own base class,
 * placed in this package by the shrinker.
 */
abstract class s1_2
