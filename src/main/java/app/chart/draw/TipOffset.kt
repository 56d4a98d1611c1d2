package app.chart.draw

import androidx.compose.ui.geometry.Offset

/**
 * Where the price tip of the bar at [index] sits on the chart: at the start of the bar's slot,
 * [barWidth] per slot, kept within the chart's [contentWidth]. The tip is drawn from the top.
 */
fun tipOffset(contentWidth: Float, barWidth: Float, index: Int): Offset =
    Offset((index * barWidth).coerceIn(0f, contentWidth.coerceAtLeast(0f)), 0f)
