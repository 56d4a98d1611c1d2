package com.google.android.gms.internal.mlkit_vision_barcode

/**
 * An event that ends or changes a charging session (status change, receipt, charging end); the app's own base class, placed in this package by the shrinker.
 */
abstract class bd_2
