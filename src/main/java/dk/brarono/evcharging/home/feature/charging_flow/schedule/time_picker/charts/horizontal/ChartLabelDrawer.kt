package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

import android.graphics.Paint
import android.graphics.Typeface

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.google.android.gms.internal.mlkit_vision_barcode.ig
import com.google.android.gms.internal.mlkit_vision_barcode.re_2

import app.theme.ColorToken as PaletteColor
import app.theme.resolveColor as colorOf
import app.chart.draw.AlignmentValuesSupplier
import app.chart.draw.ChartDrawLambda
import app.chart.draw.PriceChartSettings
import chart.bar.SimpleBarChartData

/**
 * Canvas draw routines.
 *
 * Kind 0 draws a text label rotated by -90 degrees; other kinds draw the
 * chart background, the "kr./kWh" unit label and the axis labels.
 */
class ChartLabelDrawer(
    private val offset: Float,
    private val kind: Int,
    private val source: Any?,
    private val label: Any?,
    private val font: Any?,
) : (DrawScope) -> Unit {
    /**
     * kind decides the casts. Kind 0 reads source, label and font as TextMeasurer, String and
     * TextStyle. Other kinds read them as PriceChartSettings, SimpleBarChartData and Typeface. A mismatch throws
     * ClassCastException.
     */
    override fun invoke(scope: DrawScope) {
        if (this.kind == 0) {
            // kind 0: draw rotated text label
            // captures: TextMeasurer, label (String), TextStyle
            //noinspection unchecked
            val textMeasurer = this.source as TextMeasurer
            //noinspection unchecked
            val chartLabel = this.label as String
            //noinspection unchecked
            val textStyle = this.font as TextStyle
            // This value is treated as dp and converted to px in drawTop.
            val offset = this.offset // captured offset in dp
            val canvasSize = scope.size
            val canvasRect = Rect(
                offset = Offset.Zero,
                size = canvasSize
            )
            val layoutResult = textMeasurer.measure(
                text = AnnotatedString(chartLabel),
            )
            val textSize = layoutResult.size
            val minBounds = with(scope) { 20.dp.toPx() }
            val ctx = scope.drawContext
            val size = ctx.size

            // The rotation stays inside save/restore. The finally block puts back the canvas and
            // the size even if measuring or drawing throws, so later drawing is never left
            // rotated.
            ctx.canvas.save()
            try {
                ctx.transform.rotate(
                    degrees = -90f,
                    pivot = canvasRect.center,
                )

                // After the -90 degree turn the text runs along the canvas height, so its width is
                // compared with that height.
                val isClipBounds = textSize.width > canvasRect.height

                // Clip size: if the text is longer than the canvas height, use the canvas height, else the text width
                val clipSize =
                    if (isClipBounds) {
                        // For example, on a 40 x 200 px canvas, a 260 px wide text is clipped to
                        // 200. A 120 px text keeps 120. Both sides are at least 20.dp.
                        Size(
                            width = maxOf(canvasRect.height, minBounds),
                            height = maxOf(textSize.height.toFloat(), minBounds),
                        )
                    } else {
                        Size(
                            width = maxOf(textSize.width.toFloat(), minBounds),
                            height = maxOf(textSize.height.toFloat(), minBounds),
                        )
                    }

                val styleWithCenter = textStyle.copy(textAlign = TextAlign.Center)
                val drawLeft =
                    canvasRect.center.x
                // (height / 2) - (width / 2) is where a canvas edge lands once the frame is turned
                // about the centre. The dp offset shifts the text from there. For example, 40 x
                // 200 px with offset 4 at density 2 gives 80 + 8 = 88.
                val drawTop =
                    (canvasRect.height / 2) - (canvasRect.width / 2) + with(scope) { offset.dp.toPx() }
                // Subtracting half the clip width centres the clip box on the canvas centre x.
                scope.drawText(
                    textMeasurer = textMeasurer,
                    text = chartLabel,
                    topLeft = Offset(drawLeft - clipSize.width / 2, drawTop),
                    style = styleWithCenter,
                    overflow = TextOverflow.Visible,
                    softWrap = true,
                    maxLines = 1,
                    size = clipSize,
                )
            } finally {
                ctx.canvas.restore()
                // The size saved before the transform is written back.
                ctx.size = size
            }
        } else {
            // kind != 0: draw background, unit label and axis labels
            // captures: PriceChartSettings, SimpleBarChartData, Typeface
            //noinspection unchecked
            val chart = this.source as PriceChartSettings
            //noinspection unchecked
            val rate = this.label as SimpleBarChartData
            //noinspection unchecked
            val typeface = this.font as Typeface
            val currentColor = chart.graphBackgroundColor
            val chartSize = chart.yAxisDescOffsetDp

            // Fill background
            scope.drawRect(
                color = currentColor,
            )

            // Layout of the upper and lower label areas
            val blankLengths = re_2.a(
                scope.size,
                scope.density,
                rate,
                chart,
            )

            val isYield = rate.hasPositive
            val xPos = blankLengths.startX
            // True when the start x plus half the line width in px is not negative. It is passed
            // to both label drawers.
            val xInRange = 0f <= scope.density * (chart.lineWidth / 2.0f) + xPos
            // With upper labels shown, the unit label sits near the top by the y axis description
            // offset.
            // Otherwise it is placed below the lower label area, measured from the bottom.
            val y1 = if (isYield) {
                scope.density * chartSize - scope.density
            } else {
                // unit label below the lower label area
                scope.density * chartSize + scope.size.height - blankLengths.negativeOffsetFromBottom
            }

            // For example, a label text size of 12 at density 2.5 gives 27 px.
            val labelHeight = scope.density * chart.fontSizeYAxisDp * 0.9f

            // "kr./kWh" unit text drawn on the native canvas
            val drawPaint = Paint().apply {
                // A native Paint is needed because the text goes through nativeCanvas.
                // Paint.letterSpacing is given in ems.
                this.textSize = labelHeight
                this.color = colorOf(PaletteColor.UnitLabel).toArgb()
                this.textAlign = Paint.Align.LEFT
                this.typeface = typeface
                this.letterSpacing = chart.letterSpacing
            }
            scope.drawContext.canvas.nativeCanvas.drawText(
                "kr./kWh",
                0f,
                y1,
                drawPaint,
            )

            // The upper and lower label areas are checked independently, so both, either or
            // neither may be drawn.
            if (isYield) {
                // upper labels
                ig.a(
                    scope,
                    0f,
                    blankLengths.positiveOffsetFromTop,
                    blankLengths.positiveOffsetFromBottom,
                    AlignmentValuesSupplier(blankLengths, 6),
                    ChartDrawLambda(offset, chart, rate, typeface, xInRange)
                )
            }
            if (rate.hasNegative) {
                // lower labels
                ig.a(
                    scope,
                    0f,
                    blankLengths.negativeOffsetFromTop,
                    blankLengths.negativeOffsetFromBottom,
                    AlignmentValuesSupplier(blankLengths, 7),
                    ChartDrawLambda(offset, chart, rate, xInRange, typeface)
                )
            }
        }
    }
}
