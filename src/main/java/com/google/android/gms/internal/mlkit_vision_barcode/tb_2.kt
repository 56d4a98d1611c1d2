package com.google.android.gms.internal.mlkit_vision_barcode

import androidx.annotation.StringRes

/**
 * The state of the charging button on the car screen's connector details (available, charging,
 * pending, unavailable); the app's own base class, placed in this package by the shrinker.
 */
abstract class tb_2 {
    /** The text shown for this state. */
    @StringRes
    abstract fun c(): Int
}
