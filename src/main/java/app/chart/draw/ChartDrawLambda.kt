/*
 * Builds reusable Compose draw callbacks, and one class chooses between them by an integer mode
 * fixed at construction. Each public constructor packs its arguments into the same loosely typed
 * fields, and invoke casts them back according to the mode. Modes 0 and 1 draw the positive or
 * negative tick labels of a bar chart's y-axis through ChartAxisRenderer, with an optional
 * reference label that hides nearby tick labels. Mode 2 draws a text label, either flat or turned
 * a quarter turn, and the casts only hold when the fields were set by the matching constructor.
 */
package app.chart.draw

import android.graphics.Typeface
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import chart.bar.SimpleBarChartData

/**
 * mode selects the branch in invoke, while offset, target, data and font hold differently typed
 * values per mode, as set by each public constructor.
 */
class ChartDrawLambda private constructor(
    private val mode: Int,
    private val offset: Float,
    private val target: Any,
    private val data: Any,
    private val enabled: Boolean,
    private val font: Any,
) : (DrawScope) -> Unit {

    /**
     * Mode 0 covers the upper half of the axis and uses the positive ticks.
     */
    constructor(
        slicePxHeight: Float,
        style: PriceChartSettings,
        data: SimpleBarChartData,
        labelFont: Typeface,
        drawTimeline: Boolean
    ) : this(
        mode = 0,
        offset = slicePxHeight,
        target = style,
        data = data,
        enabled = drawTimeline,
        font = labelFont
    )

    /**
     * Mode 1 covers the negative ticks; its parameter types match the mode 0 constructor in a
     * different order, so swapping drawTimeline and labelFont at a call site switches the mode.
     */
    constructor(
        slicePxHeight: Float,
        style: PriceChartSettings,
        data: SimpleBarChartData,
        drawTimeline: Boolean,
        labelFont: Typeface
    ) : this(
        mode = 1,
        offset = slicePxHeight,
        target = style,
        data = data,
        enabled = drawTimeline,
        font = labelFont
    )

    /**
     * Mode 2 stores slicePxWidth in offset, the text measurer in target, the string in data and
     * the TextStyle in font.
     */
    constructor(
        slicePxWidth: Float,
        textMeasurer: TextMeasurer,
        textStyle: TextStyle,
        text: String,
        drawTimePicker: Boolean
    ) : this(
        mode = 2,
        offset = slicePxWidth,
        target = textMeasurer,
        data = text,
        enabled = drawTimePicker,
        font = textStyle
    )

    override fun invoke(scope: DrawScope) {
        when (mode) {
            0 -> {
                val style = target as PriceChartSettings
                val data = this.data as SimpleBarChartData
                val labelFont = font as Typeface
                val drawTimeline = this.enabled
                val slicePxHeight = this.offset
                // A reference label belongs only to the side matching its sign: a positive
                // slicePxHeight here, a negative one in mode 1, and zero in neither.
                val shouldDrawReferenceLabel: Boolean = slicePxHeight > 0f && style.showGrid
                // A non-null paint makes drawAxisLabels skip tick labels within 1.5 reference text
                // heights of the label's position; drawVertically true measures positions up from
                // the bottom edge.
                ChartAxisRenderer.drawAxisLabels(
                    scope = scope,
                    levels = data.positiveTicks,
                    drawVertically = true,
                    labelFont = labelFont,
                    style = style,
                    referenceTextPaint = if (shouldDrawReferenceLabel && drawTimeline)
                        ChartAxisRenderer.createLabelPaint(scope, labelFont, style)
                    else
                        null,
                    slicePxHeight = slicePxHeight
                )
                // Drawn after the tick labels, with a paint built the same way as the one that
                // sized the exclusion zone, so both use the same label position.
                if (shouldDrawReferenceLabel && drawTimeline) {
                    ChartAxisRenderer.drawReferenceLabel(
                        scope = scope,
                        slicePxHeight = slicePxHeight,
                        levels = data.positiveTicks,
                        drawVertically = true,
                        referenceTextPaint = ChartAxisRenderer.createLabelPaint(scope, labelFont, style)
                    )
                }
            }

            1 -> {
                val style = target as PriceChartSettings
                val data = this.data as SimpleBarChartData
                val labelFont = font as Typeface
                val drawTimeline = this.enabled
                val slicePxHeight = this.offset
                // Both renderer calls take abs of slicePxHeight, so -20 with a largest tick
                // magnitude of 40 places the label half the canvas height down from the top.
                val shouldDrawReferenceLabel = slicePxHeight < 0f && style.showGrid
                ChartAxisRenderer.drawAxisLabels(
                    scope = scope,
                    levels = data.negativeTicks,
                    drawVertically = false,
                    labelFont = labelFont,
                    style = style,
                    referenceTextPaint = if (shouldDrawReferenceLabel && drawTimeline)
                        ChartAxisRenderer.createLabelPaint(scope, labelFont, style)
                    else
                        null,
                    slicePxHeight = slicePxHeight
                )
                if (shouldDrawReferenceLabel && drawTimeline) {
                    ChartAxisRenderer.drawReferenceLabel(
                        scope = scope,
                        slicePxHeight = slicePxHeight,
                        levels = data.negativeTicks,
                        drawVertically = false,
                        referenceTextPaint = ChartAxisRenderer.createLabelPaint(scope, labelFont, style)
                    )
                }
            }

            else -> {
                val textMeasurer = target as TextMeasurer
                val timePicker = data as String
                val textStyle = font as TextStyle
                val drawTimePicker = this.enabled
                val slicePxWidth = this.offset
                // The flat form is one line starting at the left edge, with its top 5dp above the
                // vertical centre.
                if (drawTimePicker) {
                    val xStart = 0f
                    val yStart = scope.center.y - with(scope) { 5.dp.toPx() }
                    scope.drawText(
                        textMeasurer = textMeasurer,
                        text = timePicker,
                        topLeft = Offset(xStart, yStart),
                        style = textStyle,
                        overflow = TextOverflow.Visible,
                        softWrap = false,
                        maxLines = 1
                    )
                } else {
                    // The rotated form measures the text unrotated to size a box, then draws in a
                    // frame turned a quarter turn counterclockwise about the canvas centre, so the
                    // text reads from bottom to top.
                    val rectangle = Rect(Offset.Zero, size = scope.size)
                    val textLayoutResult = textMeasurer.measure(AnnotatedString(timePicker))
                    val minTextDimension = with(scope) { 20.dp.toPx() }
                    val rotationPoint = rectangle.center
                    scope.withTransform(transformBlock = { rotate(-90F, rotationPoint) }) {
                        val textWidth = textLayoutResult.size.width.toFloat()
                        // In the rotated frame the canvas height runs along the text, and 100px
                        // less than that is the room left. On a 300px tall canvas, text 250px wide
                        // gets a 200px box and text 150px wide keeps 150px; width and height are
                        // both raised to at least 20dp.
                        val availableWidth = rectangle.bottom - rectangle.top - 100f
                        val stringDimensions = if (textWidth > availableWidth) {
                            val dynamicWidth = rectangle.bottom - rectangle.top - 100f
                            Size(
                                width = if (dynamicWidth < minTextDimension) minTextDimension else dynamicWidth,
                                height = textLayoutResult.size.height.toFloat().coerceAtLeast(minTextDimension)
                            )
                        } else {
                            Size(
                                width = if (textWidth < minTextDimension) minTextDimension else textWidth,
                                height = textLayoutResult.size.height.toFloat().coerceAtLeast(minTextDimension)
                            )
                        }
                        val centeredTextStyle = textStyle.copy(textAlign = TextAlign.Center)
                        val x = rectangle.center.x - stringDimensions.width / 2
                        // Half the height minus half the width is the top edge of the canvas as
                        // seen in the rotated frame, which shows as the left edge on screen.
                        // slicePxWidth is added as a dp value, so 4 moves the text 10px right at
                        // density 2.5.
                        val y = ((rectangle.bottom - rectangle.top) / 2) -  (rectangle.right - rectangle.left) / 2 +
                                scope.run { slicePxWidth.dp.toPx() }
                        // Up to two wrapped lines fit into stringDimensions and are centred across
                        // the box width by the copied style.
                        drawText(
                            textMeasurer = textMeasurer,
                            text = timePicker,
                            topLeft = Offset(x, y),
                            style = centeredTextStyle,
                            overflow = TextOverflow.Visible,
                            softWrap = true,
                            maxLines = 2,
                            size = stringDimensions
                        )
                    }
                }
            }
        }
    }
}
