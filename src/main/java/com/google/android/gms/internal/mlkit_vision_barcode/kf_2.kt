package com.google.android.gms.internal.mlkit_vision_barcode

/**
 * What the parking notification shows (extend, extension done, restart, cancel, error, …); the
 * app's own base class, placed in this package by the shrinker.
 */
abstract class kf_2
