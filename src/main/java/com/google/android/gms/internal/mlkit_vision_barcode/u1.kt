package com.google.android.gms.internal.mlkit_vision_barcode

/**
 * The display state of one of the consumption screen's dialogs (period picker, variants, sheet
 * settings): shown or hidden, each a singleton subclass in app.consumption.action; the app's own
 * base class, placed in this package by the shrinker.
 */
abstract class u1
