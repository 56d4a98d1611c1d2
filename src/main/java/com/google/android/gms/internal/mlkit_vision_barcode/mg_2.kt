package com.google.android.gms.internal.mlkit_vision_barcode

import app.payment2.SelectPaymentMethodState

/**
 * Opens a loaded payment method sheet; the app's own helper, placed in this package by the
 * shrinker.
 */
object mg_2 {
    /** [state] shown: the same sheet, now visible. */
    @JvmStatic
    fun a(state: SelectPaymentMethodState): SelectPaymentMethodState = state.copy(isVisible = true)
}
