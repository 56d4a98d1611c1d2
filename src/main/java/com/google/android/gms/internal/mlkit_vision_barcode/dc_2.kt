package com.google.android.gms.internal.mlkit_vision_barcode

import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * The app's own binding adapter for a text field's focus (placed in this package by the
 * shrinker): the bindings run it once on a full rebind.
 */
object dc_2 {
    /**
     * With [focused] true the field takes the focus and the soft keyboard opens for it; with false
     * the field gives the focus up.
     */
    @JvmStatic
    fun b(view: View, focused: Boolean) {
        if (focused) {
            view.requestFocus()
            val inputMethodManager = view.context.getSystemService(InputMethodManager::class.java)
            inputMethodManager?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        } else {
            view.clearFocus()
        }
    }
}
