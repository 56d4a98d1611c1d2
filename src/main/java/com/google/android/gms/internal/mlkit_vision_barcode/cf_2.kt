package com.google.android.gms.internal.mlkit_vision_barcode

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Flow combination beyond the five flows that kotlinx.coroutines' typed combine takes; the app's
 * own helper, placed in this package by the shrinker.
 */
object cf_2 {
    /** The latest values of six flows, combined by [transform] each time any of them emits. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T1, T2, T3, T4, T5, T6, R> a(
        flow1: Flow<T1>,
        flow2: Flow<T2>,
        flow3: Flow<T3>,
        flow4: Flow<T4>,
        flow5: Flow<T5>,
        flow6: Flow<T6>,
        transform: suspend (T1, T2, T3, T4, T5, T6) -> R,
    ): Flow<R> = combine(flow1, flow2, flow3, flow4, flow5, flow6) { values ->
        transform(
            values[0] as T1,
            values[1] as T2,
            values[2] as T3,
            values[3] as T4,
            values[4] as T5,
            values[5] as T6,
        )
    }
}
