package com.google.android.gms.internal.mlkit_vision_barcode

/**
 * The app's own state check for its injected fragments, activities and services (placed in this
 * package by the shrinker).
 */
object pb_2 {
    /**
     * Fails with an IllegalStateException whose message is [message] formatted with [args] when
     * [expression] is false.
     */
    @JvmStatic
    fun a(expression: Boolean, message: String, vararg args: Any?) {
        if (!expression) throw IllegalStateException(String.format(message, *args))
    }
}
