package com.google.android.gms.internal.mlkit_vision_barcode

import android.content.Context
import android.content.ContextWrapper
import androidx.appcompat.app.AppCompatActivity

/**
 * The app's own context helper (placed in this package by the shrinker).
 */
object r1_2 {
    /**
     * The activity behind [context], unwrapping context wrappers (a themed or Compose context);
     * null when there is none.
     */
    @JvmStatic
    fun a(context: Context?): AppCompatActivity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is AppCompatActivity) return current
            current = current.baseContext
        }
        return null
    }
}
