package com.google.android.gms.internal.mlkit_vision_barcode

/**
 * The app's own argument check (placed in this package by the shrinker).
 */
object cb_2 {
    /** [value], or a NullPointerException with [message] when it is null. */
    @JvmStatic
    fun <T : Any> j(value: T?, message: String): T = value ?: throw NullPointerException(message)
}
