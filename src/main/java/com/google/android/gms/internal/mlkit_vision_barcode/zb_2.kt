package com.google.android.gms.internal.mlkit_vision_barcode

/**
 * A container that lays out a tooltip next to its content; the app's own base class, placed in this package by the shrinker.
 */
abstract class zb_2
