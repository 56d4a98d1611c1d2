/*
 * Paints the whole chart back to front: a gradient over the empty slot, dashed lines with date
 * labels at each midnight slot, the positive bars, the x-axis, the negative bars, and then value
 * pills for the selected start and end slots, so each later layer covers the earlier ones. Each
 * region is drawn by passing ig.a the scope, the region's offsets from layout, an
 * AlignmentValuesSupplier with its own code (0 to 5) and a draw callback such as ChartBarsBlock,
 * BarDrawBlock, ClosureDispatcher or BrushRectDrawer. The selection in tipStateHolder is read on
 * each invoke and shared with both bar blocks.
 */
package app.chart.draw

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.AppSpacing
import app.theme.ThemeColors
import chart.bar.SimpleBarChartData
import chart.bar.SimpleBarChartEntry
import com.google.android.gms.internal.mlkit_vision_barcode.ig
import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import com.google.android.gms.internal.mlkit_vision_barcode.se_2
import java.util.Calendar
import java.util.Date
import kotlin.jvm.internal.Ref
import app.dispatch.ClosureDispatcher

/**
 * draws the entire chart: empty slot, grid, bars, axis and value tooltips.
 */
class ChartDrawBlock(
    private val layout: ChartAlignmentValues,
    private val chartData: SimpleBarChartData,
    private val style: PriceChartSettings,
    private val context: Context,
    private val times: ArrayList<Date>,
    private val typeface: Typeface,
    private val selectedState: MutableState<ChartRange>,
    private val tipState: MutableState<ChartRange>,
    private val barWidth: Float,
    private val labelSize: Float,
    private val labelOffset: Ref.FloatRef,
    private val dashOffset: (DrawScope, DrawBarData) -> Unit,
    private val labelSpacing: Float,
    private val drawTipBlock: (DrawScope, DrawEmptySlotTextData) -> Unit,
    private val textPaint: Paint,
    private val slotWidth: Float,
    private val tipStateHolder: MutableState<IndexPair>,
    private val barEntries: ArrayList<SimpleBarChartEntry>,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // Local aliases of the constructor fields, used by every section below.
        val align = layout
        val data = chartData
        val settings = style

        // draw empty slot region first, behind everything
        if (align.hasEmptySlot) {
            val emptySlotOffset = Offset(align.emptySlotStart, 0f)
            val startColor =
                settings.emptySlotGradientStartColor
            val endColor = settings.graphBackgroundColor
            // The gradient starts at the empty slot's left edge and fades into the graph
            // background, ending emptySlotGradientEndPaddingDp before the right edge; width 400,
            // density 2 and padding 10 end it at x 380.
            val gradientBrush =
                Brush.horizontalGradient(
                    colors = listOf(startColor, endColor),
                    startX = emptySlotOffset.x,
                    endX = scope.size.width - scope.density * settings.emptySlotGradientEndPaddingDp,
                )
            val hasPos = data.hasPositive
            val hasNeg = data.hasNegative
            // The gradient rect spans only the populated region. Positive-only data uses the
            // positive offsets with code 3, and negative-only data uses the negative ones with
            // code 4. When both signs or neither are present, the else branch runs from
            // positiveOffsetFromTop to negativeOffsetFromBottom with code 5.
            if (hasPos && !hasNeg) {
                ig.a(
                    scope,
                    0f,
                    align.positiveOffsetFromTop,
                    align.positiveOffsetFromBottom,
                    AlignmentValuesSupplier(align, 3),
                    BrushRectDrawer(gradientBrush, emptySlotOffset),
                )
            } else if (hasNeg && !hasPos) {
                ig.a(
                    scope,
                    0f,
                    align.negativeOffsetFromTop,
                    align.negativeOffsetFromBottom,
                    AlignmentValuesSupplier(align, 4),
                    BrushRectDrawer(gradientBrush, emptySlotOffset),
                )
            } else {
                ig.a(
                    scope,
                    0f,
                    align.positiveOffsetFromTop,
                    align.negativeOffsetFromBottom,
                    AlignmentValuesSupplier(align, 5),
                    BrushRectDrawer(gradientBrush, emptySlotOffset),
                )
            }
        }

        // draw dashed day-boundary vertical lines with date labels
        if (settings.showGrid) {
            val gridBarWidth = align.blockWidth
            val xAxisEdge = align.negativeOffsetFromBottom
            // Without positive bars the lines start at the very top, because chartTop falls back
            // to 0.
            val chartTop = if (data.hasPositive) align.positiveOffsetFromTop else 0f
            val lineGap = settings.barsPaddingDp
            // One Calendar, in the default time zone, is reused for every timestamp.
            val calendar = Calendar.getInstance()
            times.forEachIndexed { i, date ->
                calendar.time = date
                // Only timestamps at hour 0 get a line, so hourly data of 23:00, 00:00 and 01:00
                // draws one line at the middle slot.
                if (calendar.get(Calendar.HOUR_OF_DAY) == 0) {
                    // slotStart equals i * blockWidth; with i 2, blockWidth 30, barsPaddingDp 4
                    // and density 2, lineX is 60 + 8 = 68.
                    val slotStart = (i + 1) * gridBarWidth - gridBarWidth
                    val lineX = slotStart + lineGap * scope.density
                    // Dashed 1dp line with 2dp on and 2dp off, drawn from chartTop to the scope
                    // bottom.
                    scope.drawLine(
                        color = AppColors.chartLine,
                        start = Offset(lineX, chartTop),
                        end = Offset(lineX, scope.size.height),
                        strokeWidth = with(scope) { 1.dp.toPx() },
                        pathEffect =
                            PathEffect.dashPathEffect(
                                floatArrayOf(
                                    2f * scope.density,
                                    2f * scope.density,
                                ),
                                0f,
                            ),
                    )
                    // date label next to the line
                    val labelTextSize = settings.newDateGridFontSizeDp * scope.density
                    val labelPaint =
                        Paint().apply {
                            textSize = labelTextSize
                            color = AppSpacing.toColor(ThemeColors.Amber100).toArgb()
                            textAlign = Paint.Align.LEFT
                            this.typeface = this@ChartDrawBlock.typeface
                            letterSpacing = settings.letterSpacing
                        }
                    // offset the label from the line and the x-axis by the label padding
                    val labelPaddingPx = settings.newDateGridFontPaddingDp * scope.density
                    // Equals lineX minus 1dp plus the label padding: slotStart 60, padding 3dp,
                    // barsPaddingDp 4 and density 2 give 60 + 6 + 6 = 72, just right of the line
                    // at 68.
                    val textX = slotStart + labelPaddingPx + (lineGap - 1f) * scope.density
                    // Starts below the x-axis edge: scope height 300, negativeOffsetFromBottom 40,
                    // padding 3dp and density 2 give 260 + 6 + 2 = 268.
                    val textY =
                        (scope.size.height - xAxisEdge) + labelPaddingPx + 1f * scope.density
                    // Ascent is negative and descent positive, so subtracting their sum lowers the
                    // baseline; ascent -20 and descent 5 move it down 15, which leaves the glyph
                    // tops at textY minus descent.
                    val textY2 = textY - (labelPaint.descent() + labelPaint.ascent())
                    val dateLabel =
                        nd_2.n(
                            date,
                            context,
                            4,
                        )
                    // The label uses an android.graphics.Paint, so it is drawn straight on the
                    // native canvas rather than through a Compose text API.
                    scope.drawContext.canvas.nativeCanvas.drawText(
                        dateLabel,
                        textX,
                        textY2,
                        labelPaint,
                    )
                }
            }
        }

        // draw positive bars
        if (data.hasPositive) {
            // Drawn before the x-axis, so the axis and later layers paint over anything these bars
            // overlap.
            ig.a(
                scope,
                0f,
                align.positiveOffsetFromTop,
                align.positiveOffsetFromBottom,
                AlignmentValuesSupplier(align, 0),
                ChartBarsBlock(
                    settings,
                    data,
                    align,
                    labelOffset,
                    barWidth,
                    labelSize,
                    dashOffset,
                    labelSpacing,
                    drawTipBlock,
                    textPaint,
                    slotWidth,
                    tipStateHolder,
                ),
            )
        }

        // draw x-axis
        ig.a(
            scope,
            0f,
            align.xAxisOffsetFromTop,
            align.xAxisOffsetFromBottom,
            AlignmentValuesSupplier(align, 1),
            ClosureDispatcher(typeface, barEntries, align, settings, 20),
        )

        // draw negative bars
        if (data.hasNegative) {
            // Negative bars use BarDrawBlock with AlignmentValuesSupplier code 2; unlike the
            // positive block, it gets no barWidth or labelSize.
            ig.a(
                scope,
                0f,
                align.negativeOffsetFromTop,
                align.negativeOffsetFromBottom,
                AlignmentValuesSupplier(align, 2),
                BarDrawBlock(
                    settings,
                    data,
                    align,
                    labelOffset,
                    dashOffset,
                    labelSpacing,
                    drawTipBlock,
                    textPaint,
                    slotWidth,
                    tipStateHolder,
                ),
            )
        }

        // state reads only; the values are not used further
        if (selectedState.value.end != -1) {
            val selectedEnd = selectedState.value.end
            val tipEnd = tipState.value.end
        }

        // draw value tooltips for the selected start and end slots
        if (tipStateHolder.value.hasSelection) {
            // An index of -1 or one past the end of entries yields 0f, so a start of 5 over five
            // entries labels 0 rather than throwing.
            val startIdx = tipStateHolder.value.start
            val startVal = if (startIdx != -1 && startIdx < data.entries.size) data.entries[startIdx].value else 0f
            val startLabel = se_2.a(startVal)
            val endIdx = tipStateHolder.value.end
            val endVal = if (endIdx != -1 && endIdx < data.entries.size) data.entries[endIdx].value else 0f
            val endLabel = se_2.a(endVal)
            val tip = tipStateHolder.value
            val pillWidth = align.blockWidth
            val pillHeight = align.blockPadding
            val pillPadding = align.priceTooltipPadding
            val fontSize = settings.letterSpacing
            // Each end of the selection draws its pill only when its flag is set, but both labels
            // are formatted regardless. The start pill gets barWidth as its last argument, while
            // the end pill gets labelSize.
            if (tip.hasStart) {
                drawPillWithLabel(
                    scope,
                    xOffset(pillWidth, pillHeight, tip.start),
                    tip.start,
                    pillWidth,
                    pillHeight,
                    pillPadding,
                    startLabel,
                    typeface,
                    fontSize,
                    barWidth,
                )
            }
            if (tip.hasEnd) {
                drawPillWithLabel(
                    scope,
                    xOffset(pillWidth, pillHeight, tip.end),
                    tip.end,
                    pillWidth,
                    pillHeight,
                    pillPadding,
                    endLabel,
                    typeface,
                    fontSize,
                    labelSize,
                )
            }
        }
    }
}
