package com.google.android.gms.internal.mlkit_vision_barcode

import com.google.android.gms.internal.mlkit_common.f_2

/**
 * The app's own supplier of one scanner log event (shrunk name): it builds the event when the
 * logger asks for it.
 */
fun interface yg_2 {
    fun zza(): f_2
}
