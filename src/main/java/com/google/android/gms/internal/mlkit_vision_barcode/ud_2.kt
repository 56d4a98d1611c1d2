package com.google.android.gms.internal.mlkit_vision_barcode

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import dk.brarono.common.designsystem.theme.OKTheme
import java.text.NumberFormat
import java.util.Locale

/**
 * The app's own helpers for payment-card rows and distances (placed in this package by the
 * shrinker).
 */
object ud_2 {
    private val locale = Locale("da", "DK")

    /** The label of a payment method in a card row. */
    @JvmStatic
    @Composable
    fun a(text: String) {
        Text(
            text = text,
            color = OKTheme.appCviColors.textPrimary,
            style = OKTheme.cviTypography.body
        )
    }

    /**
     * A distance of [meters] as shown to the user: whole meters below one kilometre ("350 m"),
     * else kilometres with one decimal ("1,2 km").
     */
    @JvmStatic
    fun b(meters: Int): String {
        if (meters < 1000) return "$meters m"
        val format = NumberFormat.getNumberInstance(locale).apply {
            minimumFractionDigits = 1
            maximumFractionDigits = 1
        }
        return format.format(meters / 1000.0) + " km"
    }

    /** A card number in groups of four: "4571 99** **** 1234". */
    @JvmStatic
    fun c(number: String): String =
        number.filter { it != ' ' }.chunked(4).joinToString(" ")
}
