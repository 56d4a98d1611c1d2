package app.chart.draw

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import chart.bar.SimpleBarChartEntry

/** data for drawing a principal bar */
data class DrawBarData(
    val entry: SimpleBarChartEntry,
    val isNegative: Boolean,
    val topLeft: Offset,
    val size: Size,
    val relativeHeight: Float,
    val brush: Brush,
    val settings: PriceChartSettings,
)
