package com.google.android.gms.internal.mlkit_vision_barcode

import app.common.ChargerLoaded
import app.common.ValueProvider

/**
 * Load-state helpers (the app's own, placed in this package by the shrinker).
 */
object ld_2 {
    /**
     * Maps the value of a loaded state through [transform]; loading and error states, and null,
     * pass through unchanged.
     */
    @JvmStatic
    fun b(state: ValueProvider<*>?, transform: (Any?) -> Any?): ValueProvider<*>? =
        if (state is ChargerLoaded<*>) ChargerLoaded(transform(state.value)) else state
}
