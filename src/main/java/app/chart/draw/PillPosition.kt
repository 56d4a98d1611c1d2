package app.chart.draw

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size

/**
 * Where the chart's selected-date pill is drawn: its top-left offset and its size. Compared,
 * hashed and printed through Offset's and Size's own helpers.
 */
data class PillPosition(
    val offset: Offset,
    val size: Size,
)
