package com.google.android.gms.internal.mlkit_vision_barcode

/**
 * A display state of a consumption sheet: its progress or loading state, or the theme it is drawn
 * in (DarkTheme, LightTheme); the app's own base class, placed in this package by the shrinker.
 */
abstract class rd_2
