/*
 * Holds one bar's value, relative height, time and label, plus a selection flag and bar and text
 * colours that default to theme colours.
 */
package chart.bar

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

import app.theme.ThemeColors
import app.theme.toBrush

import java.util.Date

data class SimpleBarChartEntry(
    val value: Float,
    val relativeHeight: Float,
    val time: Date,
    val label: String,
    val isSelected: Boolean = false,
    val barColor: Brush = ThemeColors.Red100.toBrush(),
    val barValueTextColor: Color = ThemeColors.Indigo100,
    val xAxisTextColor: Color = ThemeColors.Indigo100
)
