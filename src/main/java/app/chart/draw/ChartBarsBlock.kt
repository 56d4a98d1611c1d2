/*
 * Paints the non-negative bars of one chart region: optional grid lines, then for each entry its
 * selection indicator lines and its bar, then an extra grid line and possibly the empty-slot text,
 * so later steps cover earlier ones. Geometry comes from layout, height scaling from axisOffset
 * and chartData, and the selection from tipState, while the painting itself is handed to the
 * drawBarBlock and drawTipBlock lambdas.
 */
package app.chart.draw

import android.graphics.Paint
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import chart.bar.SimpleBarChartData
import kotlin.jvm.internal.Ref
import app.theme.AppColors
import app.theme.AppSpacing
import app.theme.ThemeColors

/**
 * draws grid lines, bars, and indicator lines for the chart.
 */
class ChartBarsBlock(
    private val style: PriceChartSettings,
    private val chartData: SimpleBarChartData,
    private val layout: ChartAlignmentValues,
    private val axisOffset: Ref.FloatRef,
    private val barWidthLeft: Float,
    private val barWidthRight: Float,
    private val drawBarBlock: (DrawScope, DrawBarData) -> Unit,
    private val topPadding: Float,
    private val drawTipBlock: (DrawScope, DrawEmptySlotTextData) -> Unit,
    private val textPaint: Paint,
    private val labelSpacing: Float,
    private val tipState: MutableState<IndexPair>,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        if (style.showGrid) {
            scope.drawGridLines(chartData.positiveTicks, reversed = true, alignment = layout)
        }
        // Read from the shared FloatRef at draw time; a value equal to maxValue maps to exactly
        // this height.
        val padding = axisOffset.element
        // With the grid shown, heights scale against the top grid tick instead of the largest
        // value.
        val maxValue = if (style.showGrid) chartData.maxTick else chartData.maxValue
        val barWidth = layout.blockWidth
        val barPadding = layout.blockPadding
        val crosshair = tipState.value
        val selectedStart = crosshair.start
        chartData.entries.forEachIndexed { index, entry ->
            val startX = (index + 1) * barWidth - barWidth
            if (crosshair.hasSelection) {
                if (index == selectedStart) {
                    // Indicator lines come before the negative-value check, so a selected slot
                    // holding a negative value still gets its line; barWidthLeft and barWidthRight
                    // are passed as the line alpha.
                    ChartIndicatorLine.drawIndicatorLine(scope, startX, barWidth, barWidthLeft)
                }
                if (index == crosshair.end) {
                    ChartIndicatorLine.drawIndicatorLine(scope, startX, barWidth, barWidthRight)
                }
            }
            val value = entry.value
            if (value < 0f) return@forEachIndexed
            // Linear scale: value 5, maxValue 20 and padding 100 give 25.
            val relHeight = value / maxValue * padding
            val brush =
                if (selectedStart == index) {
                    if (entry.isSelected) {
                        AppSpacing.toBrush(ThemeColors.Red100)
                    } else {
                        AppSpacing.toBrush(AppColors.selectedBar)
                    }
                } else {
                    entry.barColor
                }
            // The bar is inset by blockPadding on both sides, so blockWidth 30 and padding 4 give
            // a 22-wide rect from startX + 4 over the full scope height.
            val topLeft = Offset(startX + barPadding, 0f)
            val size = Size(barWidth - 2 * barPadding, scope.size.height)
            drawBarBlock.invoke(
                scope,
                DrawBarData(entry, false, topLeft, size, relHeight, brush, style),
            )
        }
        /* Extra grid line, only while the grid is shown */
        if (topPadding > 0f && style.showGrid) {
            scope.drawGridLine(
                topPadding,
                chartData.positiveTicks,
                layout,
                reversed = true,
            )
        }

        /* Empty slot text */
        if (layout.hasEmptySlot && chartData.positiveHeightRatio > chartData.negativeHeightRatio) {
            val text = style.emptySlotText
            val textData =
                DrawEmptySlotTextData(
                    text = text,
                    paint = textPaint,
                    emptySlotStartX = layout.emptySlotStart,
                    emptySlotPadding = style.emptySlotTextPaddingDp * labelSpacing,
                )
            drawTipBlock.invoke(scope, textData)
        }
    }
}
