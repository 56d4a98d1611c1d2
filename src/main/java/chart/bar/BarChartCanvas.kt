/*
 * Draws a bar chart as a callable that takes a DrawScope. Each call lays out an x-axis area and a
 * chart area, writes the y-axis unit caption, and draws four horizontal grid lines, each with a
 * value label or, in percent mode, a gray box. It then passes the bars to q1_2.d twice: first with
 * BarLabelDrawer for per-bar labels, then with the overlay and selection-state helpers. The paint
 * and bounds held by axisStyle are changed in place on every call, so that state carries over
 * between calls.
 */
package chart.bar

import android.graphics.Typeface
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.unit.dp
import app.drawing.DrawScopeRenderer
import app.formatting.AxisStyle
import app.formatting.StrokeStyle
import app.tooltip.TransitionLambda
import chart.label.BarData
import com.google.android.gms.internal.mlkit_vision_barcode.hg
import com.google.android.gms.internal.mlkit_vision_barcode.q1_2

class BarChartCanvas(
    private val chartConfig: ChartConfig,
    private val bars: BarData,
    private val scale: BarChartData,
    private val axisStyle: AxisStyle,
    private val textColor: Long,
    private val typeface: Typeface?,
    private val percentMode: Boolean,
    private val yAxisUnit: String,
    private val spacing: Float,
    private val overlay: DrawScopeRenderer,
    private val selectionState: MutableState<*>,
    private val selectedIndexState: MutableState<*>,

    ) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {

        val canvas = drawScope.drawContext.canvas
        val canvasSize = drawScope.size

        // The returned pair is destructured; xAxisArea sets the horizontal band for the bars, and
        // chartArea sets the y scale and the grid extent.
        val (xAxisArea, chartArea) = q1_2.a(drawScope, canvasSize, chartConfig, bars)

        // Column band for the bars: the same left and right as the x-axis area, running from the
        // canvas top down to where the x-axis area begins.
        val chartWidthArea = Rect(
            left = xAxisArea.left,
            top = 0f,
            right = xAxisArea.right,
            bottom = xAxisArea.top
        )

        val minValue = scale.bounds.verticalMin
        val maxValue = scale.padding

        // Reuses and changes axisStyle's own fillPaint, so these settings stay on it after the
        // call; the cast throws ClassCastException if axisStyle is not a StrokeStyle.
        val labelPaint = (axisStyle as StrokeStyle).fillPaint.apply {
            textSize = with(drawScope) { axisStyle.textSize.toPx() }
            textAlign = android.graphics.Paint.Align.LEFT
            color = hg.a(Color(textColor.toULong()))
            typeface = this@BarChartCanvas.typeface
        }

        val chartHeight = (chartArea.bottom - chartArea.top).toFloat()

        val padding = 25f

        val unitPadding = with(drawScope) { padding.dp.toPx() }
        PathEffect.dashPathEffect(floatArrayOf(5f, 10f), 0f)

        // Three steps give four grid lines (i = 0..3); with a 300px chart height, each step is
        // 100px.
        val steps = 3
        val stepSize = chartHeight / steps.toFloat()
        // Because stepSize * steps equals chartHeight, the unit caption's baseline sits at
        // chartArea.top, lifted by 25dp; the half-height nudge reads axisStyle.bounds as the last
        // measurement left it.
        canvas.nativeCanvas.drawText(
            yAxisUnit,
            chartArea.left,
            chartArea.bottom - (stepSize * steps) + (axisStyle.bounds.height() / 2f) - unitPadding,
            labelPaint
        )
        // Y-axis labels and grid lines
        for (i in 0..steps) {
            // Outside percent mode, labels are evenly spaced from minValue upward; e.g. min 0, max
            // 90, i = 2 gives 30 * 2 + 0 = 60.
            val stepNormalized = if (percentMode) 100f else ((maxValue - minValue) / steps * i) + minValue
            val stepLabel = axisStyle.listener(stepNormalized)

            val gridLineStart = chartArea.left
            val gridLineStop = chartArea.right

            // Measures into the shared axisStyle.bounds; both the baseline offset and the
            // percent-mode box size below read this result, so it must run first.
            labelPaint.getTextBounds(
                stepLabel,
                0,
                stepLabel.length,
                axisStyle.bounds
            )
            // i = 0 is the chart bottom and i = steps is the top; e.g. bottom 300, stepSize 100, i
            // = 1 gives y = 200.
            val gridLineY = chartArea.bottom - (stepSize * i)
            // drawText places the baseline, so adding half the text height lowers the label so the
            // glyphs straddle the grid line.
            val gridLabelY = chartArea.bottom - (stepSize * i) + (axisStyle.bounds.height() / 2f)
            if (!percentMode) {
                canvas.nativeCanvas.drawText(

                    stepLabel,
                    gridLineStart,
                    gridLabelY,
                    labelPaint
                )
            } else {
                // Instead of text, percent mode draws a 40% gray box the size of the measured
                // label, starting 50px left of the chart and 25px above the label baseline.
                val label = axisStyle.bounds
                canvas.drawRect(
                    rect = Rect(
                        left = gridLineStart - 50,
                        top = gridLabelY - padding,
                        right = label.width() + (gridLineStart - 50),
                        bottom = label.height() + (gridLabelY - padding)
                    ),
                    paint = Paint().apply {
                        color = Color.Gray.copy(alpha = 0.4f) // Semi-transparent background
                    }
                )
            }

            // The line spans the chart area from chartArea.left to chartArea.right.
            drawScope.drawLine(
                color = Color(0xFFE3E5E5),
                start = Offset(
                    x = gridLineStart,
                    y = gridLineY,
                ),
                end = Offset(
                    x = gridLineStop,
                    y = gridLineY
                ),
                strokeWidth = 3f
            )
        }

        // Draw value labels
        val valueLabelDrawer = BarLabelDrawer(bars, drawScope, canvas, textColor, xAxisArea, typeface, percentMode)
        // BarLabelDrawer is passed to q1_2.d with the bar column area; its invoke takes (Rect,
        // Bar, Rect) and places each bar's label.
        q1_2.d(
            scale,
            drawScope,
            chartWidthArea,
            spacing,
            bars,
            valueLabelDrawer,
            TransitionLambda(12)
        )

        val canvasCanvas = drawScope.drawContext.canvas

        // The layout call is repeated for the overlay pass, and only its x-axis area is kept.
        val overlayXAxisArea = q1_2.a(drawScope, drawScope.size, chartConfig, bars).first

        val overlayWidthArea = Rect(
            left = overlayXAxisArea.left,
            top = 0f,
            right = overlayXAxisArea.right,
            bottom = overlayXAxisArea.top
        )

        val updateScope = androidx.compose.material3.carousel.a_2(overlay, drawScope, 1, canvasCanvas)

        val circleDrawer = androidx.activity.compose.a_2(
            scale,
            selectionState,
            selectedIndexState,
            drawScope,
            typeface,
            4
        )

        // Second pass over the same bars with the overlay and selection helpers; because it is
        // issued after the label pass, anything it draws lands on top of the labels.
        q1_2.d(
            scale,
            drawScope,
            overlayWidthArea,
            spacing,
            bars,
            updateScope,
            circleDrawer
        )
    }
}
