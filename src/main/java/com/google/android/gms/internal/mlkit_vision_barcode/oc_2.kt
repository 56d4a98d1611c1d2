package com.google.android.gms.internal.mlkit_vision_barcode

/**
 * The state of the EV charging flow's connector lookup (no result yet, a connector to select, a
 * lookup error); the app's own base class, placed in this package by the shrinker. The states are
 * in evcharging.flow.
 */
abstract class oc_2
