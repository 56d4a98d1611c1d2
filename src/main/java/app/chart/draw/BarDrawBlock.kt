/*
 * Draws the negative half of a bar chart onto a DrawScope. When the grid is shown it first draws
 * grid lines from the negative ticks. It then draws one bar for each non-positive entry, then an
 * optional grid line at the label offset, then an optional empty-slot label. Column geometry comes
 * from the alignment values, and bar heights are scaled against an absolute minimum. Actual
 * painting is handed to the injected drawBar and drawLabel callbacks.
 */
package app.chart.draw

import android.graphics.Paint
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.theme.AppColors
import app.theme.ThemeColors
import app.theme.AppSpacing.toBrush as solidBrush
import chart.bar.SimpleBarChartData
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * barStyle is read on every invocation, so a new value in its element applies to the next draw
 * pass.
 */
class BarDrawBlock(
    val settings: PriceChartSettings,
    val barData: SimpleBarChartData,
    val scale: ChartAlignmentValues,
    val barStyle: Ref.FloatRef,
    val drawBar: (DrawScope, DrawBarData) -> Unit,
    val labelOffset: Float,
    val drawLabel: (DrawScope, DrawEmptySlotTextData) -> Unit,
    val labelPaint: Paint,
    val textScale: Float,
    val selectedIndex: MutableState<IndexPair>
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val flag = settings.showGrid
        val barWidth = barStyle.element
        // With the grid shown, bars are scaled against the lowest tick instead of the smallest
        // value, and abs turns that negative bound into a positive divisor.
        val max =
            abs(
                when (flag) {
                    true -> barData.minTick
                    else -> barData.minValue
                }
            )

        val colWidth = scale.blockWidth
        val horizontalPadding = scale.blockPadding
        val valueHorizontal = (selectedIndex.value as IndexPair).start

        if (flag) {
            drawScope.drawGridLines(
                gridValues = barData.negativeTicks,
                reversed = false,
                alignment = scale
            )
        }
        barData.entries
            .forEachIndexed { index, barChartEntry ->
                when {
                    // Only non-positive entries are drawn on the negative side.
                    !(barChartEntry.value > 0f) -> {

                        // This reduces to colWidth * index; for example, colWidth 40 and index 2
                        // give left 80, which the padding of 4 below turns into x 84 and width 32.
                        val left = colWidth * (index + 1) - colWidth
                        val barHeightFraction = abs(barChartEntry.value) / max
                        // For value -5, max 10 and barStyle 200, the fraction is 0.5 and the
                        // height is 100.
                        val height = barWidth * barHeightFraction
                        // The bar at the selected start index gets a selection brush, which is
                        // brighter when the entry itself is flagged selected.
                        val hollow = valueHorizontal == index
                        val color: Brush =
                            if (hollow) {
                                if (barChartEntry.isSelected) {
                                    solidBrush(AppColors.highlightedSelection)
                                } else {
                                    solidBrush(ThemeColors.selection)
                                }
                            } else {
                                barChartEntry.barColor
                            }

                        // The box spans the full canvas height from y 0, while the scaled bar
                        // height travels separately as relativeHeight.
                        drawBar(
                            drawScope,
                            DrawBarData(
                                entry = barChartEntry,
                                isNegative = true,
                                topLeft = Offset(left + horizontalPadding, 0f),
                                size = Size(
                                    width = colWidth - 2 * horizontalPadding,
                                    height = drawScope.size.height
                                ),
                                relativeHeight = height,
                                brush = color,
                                settings = settings
                            )
                        )
                    }

                    else -> Unit
                }
            }
        // This grid line is drawn only for a negative label offset while the grid is on.
        if (labelOffset < 0f && flag) {
            drawScope.drawGridLine(
                value = labelOffset, gridValues = barData.negativeTicks, alignment = scale,
                reversed = false
            )
        }

        when {
            // The empty-slot label appears only when the negative side takes a larger height ratio
            // than the positive side.
            scale.hasEmptySlot && barData.positiveHeightRatio < barData.negativeHeightRatio -> {
                val emptySlotText = settings.emptySlotText
                val emptySlotStart = scale.emptySlotStart
                // The padding is converted by textScale, so 8 with a scale of 2.5 gives 20.
                val textSize = settings.emptySlotTextPaddingDp * textScale
                val paint = labelPaint

                drawLabel(
                    drawScope, DrawEmptySlotTextData(
                        text = emptySlotText,
                        paint = paint,
                        emptySlotStartX = emptySlotStart,
                        emptySlotPadding = textSize
                    )
                )
            }

            else -> Unit
        }
    }
}
