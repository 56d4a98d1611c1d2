/*
 * Holds one bar's value, color, axis label and tooltip text.
 */
package chart.bar

import androidx.compose.ui.graphics.Color

data class Bar(
    val value: Float,
    val color: Color,
    val label: String,
    val tipValue: String
)
