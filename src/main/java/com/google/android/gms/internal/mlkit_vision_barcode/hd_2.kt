package com.google.android.gms.internal.mlkit_vision_barcode

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.theme.OKThemeLocals

/**
 * The app's own text helper for the legacy-style payment-card rows (placed in this package by the
 * shrinker); the front-page rows use [ud_2.a].
 */
object hd_2 {
    /** The label of a card type in a legacy-style card row, in the header's colour. */
    @JvmStatic
    @Composable
    fun a(text: String) {
        Text(
            text = text,
            style = OKThemeLocals.typography.current.body.copy(
                color = OKThemeLocals.colors.current.primary.transparentBlack
            )
        )
    }
}
