package app.chart.draw

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.PrimaryColors
import kotlin.math.abs
import kotlin.math.absoluteValue

/**
 * Draw a single dashed gridline at [value], relative to the
 * largest absolute value in [gridValues].
 */
internal fun DrawScope.drawGridLine(
    value: Float,
    gridValues: List<Number>,
    alignment: ChartAlignmentValues,
    reversed: Boolean
) {
    // the largest absolute value in gridValues
    val observableRange =
        gridValues.maxOf { it.toFloat().absoluteValue }
    // the fraction that value is of the observable range
    val fraction = abs(value) / observableRange
    // gridValues must be non-empty, since maxOf throws on an empty list. Negative values use their
    // magnitude: value 25 against a range of 100 on height 200 gives y 50.
    var yPosition = size.height * fraction

    // Reversed measures from the bottom edge, so y 50 becomes 150.
    if (reversed) yPosition = size.height - yPosition

    drawLine(
        color = PrimaryColors.averageLine,
        start = Offset(alignment.chartDataXPillOffset, yPosition),
        end = Offset(alignment.averageGridlineEnd, yPosition),
        strokeWidth = 1.3f * density,
        pathEffect = PathEffect.dashPathEffect(
            floatArrayOf(2 * density, 2 * density)
        )
    )
}

/**
 * Draw a dashed gridline for each of [gridValues].
 */
internal fun DrawScope.drawGridLines(
    gridValues: List<Number>,
    reversed: Boolean,
    alignment: ChartAlignmentValues
) {
    // Uses the same scale as drawGridLine, so an average line at a value in this list falls on the
    // matching grid line.
    val observableRange = gridValues.maxOf { it.toFloat().absoluteValue }
    gridValues.forEach {
        val fraction = (it.toFloat().absoluteValue / observableRange)
        var yPosition = size.height * fraction

        if (reversed) yPosition = size.height - yPosition

        // Unlike the average line, these lines run to the full canvas width.
        drawLine(
            color = AppColors.gridLine,
            start = Offset(alignment.chartDataXPillOffset, yPosition),
            end = Offset(size.width, yPosition),
            strokeWidth = 1.dp.toPx(),
            pathEffect = PathEffect.dashPathEffect(
                floatArrayOf(2 * density, 2 * density)
            )
        )
    }
}
