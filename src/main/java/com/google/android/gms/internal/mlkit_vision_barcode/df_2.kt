package com.google.android.gms.internal.mlkit_vision_barcode

import android.view.View
import animation.DebouncedClickListener

/**
 * The app's own click binding for its data-binding layouts (placed in this package by the
 * shrinker).
 */
object df_2 {
    /**
     * Runs [action] when [view] is clicked, ignoring repeated clicks for a moment (see
     * [DebouncedClickListener]); a null [action] removes the click handling.
     */
    @JvmStatic
    fun a(view: View, action: Runnable?) {
        if (action == null) {
            view.setOnClickListener(null)
        } else {
            view.setOnClickListener(DebouncedClickListener { action.run() })
        }
    }
}
