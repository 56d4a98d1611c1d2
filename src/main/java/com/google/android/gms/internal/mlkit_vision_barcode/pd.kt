package com.google.android.gms.internal.mlkit_vision_barcode

/**
 * The state of an app.common.StateHolder (a held value, or idle); the shrinker placed a text
 * helper for failures on the same class. The app's own class, placed in this package by the
 * shrinker.
 */
abstract class pd {
    companion object {
        /** [throwable]'s stack trace as text, for failure messages. */
        @JvmStatic
        fun a(throwable: Throwable): String = throwable.stackTraceToString()
    }
}
