package app.bindingadapters

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import chart.line.DataPoint
import chart.line.LineChartData

/** Where a line chart's point lies in the chart's data area. */
object PointPositionCalculator {

    /**
     * The points are spread evenly from the area's left edge (first point) to its right edge
     * (last point); a point's height is its value's place between the bounds' minimum (bottom)
     * and maximum (top).
     */
    fun calculatePosition(area: Rect, data: LineChartData, point: DataPoint, index: Int): Offset {
        val x = area.left + area.width * index / (data.points.size - 1).coerceAtLeast(1)
        val y = area.bottom - (point.value - data.bounds.verticalMin) / data.span * area.height
        return Offset(x, y)
    }
}
