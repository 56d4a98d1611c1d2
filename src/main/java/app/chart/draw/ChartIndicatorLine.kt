/*
 * Strokes a vertical line through a slot's centre, from 22dp above the scope top down to its
 * bottom, in the chart line colour with the given alpha and at an 8px width.
 */
package app.chart.draw

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.AppSpacing

/**
 * draws the vertical selection indicator line through the centre of a slot.
 */
object ChartIndicatorLine {
    fun drawIndicatorLine(scope: DrawScope, left: Float, width: Float, alpha: Float) {
        val lineX = left + width / 2
        val brush = AppSpacing.toBrush(AppColors.chartLine.copy(alpha = alpha))
        scope.drawLine(
            brush = brush,
            start = Offset(lineX, -with(scope) { 22.dp.toPx() }),
            end = Offset(lineX, scope.size.height),
            strokeWidth = 8f,
        )
    }
}
