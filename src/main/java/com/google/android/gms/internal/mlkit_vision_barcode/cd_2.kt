package com.google.android.gms.internal.mlkit_vision_barcode

/**
 * An event of a running charging session (charging, completed, failed, …); the app's own base class, placed in this package by the shrinker.
 */
abstract class cd_2
