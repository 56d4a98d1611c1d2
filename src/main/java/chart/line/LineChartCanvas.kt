/*
 * Draws a line chart into a Compose DrawScope. It splits the area into a left axis column, a
 * bottom label row and a data area, and places each point in the data area through
 * PointPositionCalculator. It then paints, in order, a gradient fill under the line, the line, the
 * point markers, the bottom labels, four axis values with gridlines and a tip. The class is itself
 * the draw lambda, so all of this runs on every redraw. Selection goes through shared state: the
 * tapped offset is read, the nearest point within HorizontalPadding becomes the selected Tip, and
 * that Tip is drawn last.
 */
package chart.line

import android.graphics.Typeface
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import app.drawing3.AxisStyle
import chart.bar.Tip
import app.bindingadapters.PointPositionCalculator
import ui.paint.ChartLabelStyle
import app.drawing2.LineDrawer
import drawing.PointDrawer
import app.widget.tip.drawTip
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Besides its styles, it holds only the two MutableState references, which live outside this
 * object so a selection can outlast a rebuilt drawer.
 */
class LineChartCanvas(
    private val labelStyle: ChartLabelStyle,
    private val horizontalOffset: Float,
    private val series: LineChartData,
    private val lineStyle: LineDrawer,
    private val textColor: Color,
    private val typeface: Typeface?,
    private val axisStyle: AxisStyle,
    private val pointStyle: PointDrawer,

    private val hoveredPoint: MutableState<Offset?>,
    private val selectedPoint: MutableState<Tip?>,
) : (DrawScope) -> Unit {
    override fun invoke(masterScope: DrawScope) {
        val canvas = masterScope.drawContext.canvas

        // Height of the bottom label row is stroke width plus text size, times 1.5; e.g. a 2px
        // stroke and 36px text give 57px.
        val textSpaceHeight =
            with(masterScope) { labelStyle.strokeWidth.toPx() + labelStyle.textSize.toPx() } * 1.5f
        // The axis column is 50dp wide but capped at a tenth of the width; e.g. on a 1080px canvas
        // at density 3, 50dp is 150px and 10% is 108px, so the column is 108px.
        val axisRow = Rect(
            left = 0f,
            top = 0f,
            right = min(with(masterScope) { 50.dp.toPx() }, masterScope.size.width * 10f / 100f),
            bottom = masterScope.size.height - textSpaceHeight
        )
        val maxAxisLabelPxSize = axisRow.width

        val labelRow = Rect(
            left = maxAxisLabelPxSize,
            top = masterScope.size.height - (textSpaceHeight),
            right = masterScope.size.width,
            bottom = masterScope.size.height
        )

        // Label row narrowed by the horizontal offset on both sides
        val labelContentRow = Rect(
            left = labelRow.left + (labelRow.width * horizontalOffset / 100f),
            top = labelRow.top,
            right = labelRow.right - (labelRow.width * horizontalOffset / 100f),
            bottom = labelRow.bottom
        )

        // horizontalOffset is a percent of the label row width removed from each side; with a
        // 972px label row and offset 5, each side loses 48.6px, so the data area spans 156.6 to
        // 1031.4 in the example above.
        val dataRowRect = Rect(
            left = axisRow.right + (labelRow.width * horizontalOffset / 100f),
            top = 0f,
            right = masterScope.size.width - (labelRow.width * horizontalOffset / 100f),
            bottom = labelRow.top
        )

        // The fill's bottom edge is the bottom of the whole canvas, so it also reaches under the
        // label row.
        val numericLabelsBaseline = masterScope.size.height
        // At least one point is required, because first() and last() below throw on an empty list.
        val dataRowPoints = series.points.mapIndexed { i, v ->
            PointPositionCalculator.calculatePosition(dataRowRect, series, v, i)
        }
        // Closed outline for the fill: it starts at the bottom under the first point, rises to it,
        // follows every point, then drops to the bottom under the last point.
        val linePath = Path().apply {
            moveTo(x = dataRowPoints.first().x, y = numericLabelsBaseline)
            lineTo(x = dataRowPoints.first().x, y = dataRowPoints.first().y)
            for (offset in dataRowPoints) {
                lineTo(offset.x, offset.y)
            }
            // last point
            lineTo(x = dataRowPoints.last().x, y = numericLabelsBaseline)
        }

        // The gradient rectangle covers the whole canvas, but the clip limits it to the area under
        // the line, fading from 70% white at the top to transparent.
        masterScope.clipPath(
            path = linePath,
            block = {
                drawRect(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            Color.White.copy(alpha = 0.7f),
                            Color.Transparent,
                        )
                    ),
                    size = Size(
                        width = masterScope.size.width,
                        height = masterScope.size.height,
                    ),
                )
            }
        )

        // An open path through the points only, so the stroked line has no vertical edges at the
        // ends.
        val linePointsPath = Path().apply {
            moveTo(x = dataRowPoints.first().x, y = dataRowPoints.first().y)
            for (offset in dataRowPoints) {
                lineTo(offset.x, offset.y)
            }
        }
        val linePaint = lineStyle.paint.apply {
            strokeWidth = with(masterScope) { lineStyle.strokeWidth.toPx() }
        }
        canvas.drawPath(linePointsPath, linePaint)

        // Positions are computed again with the same arguments as dataRowPoints, so each marker
        // lands on the line.
        series.points.forEachIndexed { index, _ ->
            val point = PointPositionCalculator.calculatePosition(dataRowRect, series, series.points[index], index)
            println("[LINE-CHART] x=${point.x} y=${point.y}")
            canvas.drawCircle(
                point,
                with(masterScope) { pointStyle.size.toPx() } / 2f,
                pointStyle.paint
            )
        }

        val pointLabels = series.points.map { it.label }

        val labelPaint = labelStyle.paint.apply {
            textSize = with(masterScope) { labelStyle.textSize.toPx() }
            textAlign = android.graphics.Paint.Align.CENTER
            color = textColor.toArgb()
            this.typeface = this@LineChartCanvas.typeface
        }
        // Spacing between label centres splits the content row into n−1 gaps, so the first label
        // sits at the left edge and the last at the right; e.g. 875px and 5 labels give 218.75px.
        // coerceAtLeast(1) stops a single label from dividing by zero.
        val textWidth = (labelContentRow.right - labelContentRow.left) / (pointLabels.size - 1).coerceAtLeast(1)
        // Only indexes divisible by labelInterval are drawn, but x still uses the full index, so
        // skipped labels leave gaps instead of shifting the others.
        pointLabels.forEachIndexed { index, label ->
            // only display every nth label
            if (index % labelStyle.labelInterval == 0) {
                // The paint is centre-aligned, so xStart is the label's centre; the baseline is
                // the bottom of the canvas.
                val xStart = labelContentRow.left + (index * textWidth)
                canvas.nativeCanvas.drawText(
                    label,
                    xStart,
                    labelContentRow.bottom,
                    labelPaint
                )
            }
        }

        // The axis scale always starts at zero and ends at series.max, whatever the smallest value
        // is.
        val maxAxisValue = series.max

        val numberOfLabelsOnAxis = 4
        val axisContentHeight = (axisRow.bottom - axisRow.top)
        val textBounds = axisStyle.textBounds
        val axisPaint = axisStyle.paint.apply {
            textSize = with(masterScope) { axisStyle.textSize.toPx() }
            textAlign = android.graphics.Paint.Align.RIGHT
            color = textColor.toArgb()
            this.typeface = this@LineChartCanvas.typeface

            with(masterScope) { axisStyle.textSize.toPx() }
        }
        for (i in 0 until numberOfLabelsOnAxis) {
            // Gives evenly spaced values from 0 to max; with max 90 and four labels: 0, 30, 60,
            // 90.
            val axisLabel = maxAxisValue * i / (numberOfLabelsOnAxis - 1).toFloat()

            val formattedNumber = axisStyle.format(axisLabel)

            // The right-aligned text ends this far left of the axis column's right edge: the
            // margin plus half the text size.
            val axisLabelStart = axisRow.right - with(masterScope) { axisStyle.margin.toPx() } -
                with(masterScope) { axisStyle.textSize.toPx() } / 2f
            // Label i sits i thirds of the axis height above the bottom, so i = 0 is at the bottom
            // and i = 3 at the top.
            val yPositionOfText = (axisContentHeight / (numberOfLabelsOnAxis - 1).toFloat()) * i
            // The bounds go into the shared textBounds, and adding half their height to the
            // baseline centres the digits on the gridline.
            axisPaint.getTextBounds(formattedNumber, 0, formattedNumber.length, textBounds)
            canvas.nativeCanvas.drawText(
                formattedNumber,
                axisLabelStart,
                axisRow.bottom - yPositionOfText + textBounds.height() / 2f,
                axisPaint
            )

            // Chart indicator line
            val yValueForLineAtY = axisRow.bottom - yPositionOfText
            // The gridline starts half an axis-column width right of the label start and runs to
            // the right edge of the canvas.
            masterScope.drawLine(
                color = Color.Gray.copy(alpha = 0.4f),
                start = Offset(
                    x = axisLabelStart + ((axisRow.right - axisRow.left) / 2),
                    y = yValueForLineAtY
                ),
                end = Offset(
                    x = masterScope.size.width,
                    y = yValueForLineAtY
                ),
                strokeWidth = 3f,
                alpha = 1f
            )
        }

        // Point positions used to find the point closest to the touch
        val newCollisionPoints = series.points.mapIndexed { index, dataPoint ->
            PointPositionCalculator.calculatePosition(dataRowRect, series, dataPoint, index)
        }
        val hoveredPointOffset = hoveredPoint.value
        val selectedPointState = selectedPoint
        // On a tap, the Euclidean distance from the tap to every point is measured; e.g. a tap
        // 10px right of and 10px above a point is about 14.1px away.
        if (hoveredPointOffset != null) {
            val distanceToAllPoints = newCollisionPoints.map { point ->
                val xDist = hoveredPointOffset.x - point.x
                val yDist = hoveredPointOffset.y - point.y
                sqrt((xDist.pow(2)) + (yDist.pow(2))).toFloat()
            }
            // The first point closer than HorizontalPadding in pixels wins, even if a later point
            // is nearer.
            val clickedPointIndex: Int = distanceToAllPoints.indexOfFirst {
                it < with(masterScope) { HorizontalPadding.toPx() }
            }
            // A tap near no point leaves the previous selection unchanged.
            if (clickedPointIndex > -1) {
                val offset = newCollisionPoints[clickedPointIndex]
                val label = series.points[clickedPointIndex].pointsLabel
                selectedPointState.value = Tip(offset, label)
            }
        } else {
            // Before any tap, the last point is selected again on every draw.
            selectedPointState.value = Tip(
                currentOffset = newCollisionPoints.last(),
                currentValue = series.points.last().pointsLabel
            )
        }
        // Draw tip
        selectedPointState.value?.let {
            // The tip is drawn last, so it sits above the line, markers and gridlines.
            masterScope.drawTip(
                pos = it.currentOffset,
                text = it.currentValue,
                typeface = typeface
            )
        }
    }
}
