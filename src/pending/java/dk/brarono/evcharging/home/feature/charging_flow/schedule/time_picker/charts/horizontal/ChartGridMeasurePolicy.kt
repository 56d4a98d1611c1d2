/*
 * Measures the thirteen content slots of a chart grid and hands every measured result to
 * ChartGridPlacement for positioning. The bars are measured first with loose constraints. Their
 * summed width becomes the layout width, and the first bar's width times columnSpan splits that
 * width into a mode-bar area and an overlay area. The horizontal dividers are measured early
 * because their height sets the highlighted bar height, and the axis, content and body heights are
 * derived from it. The layout height is spacingDp in pixels, from which startOffset is also
 * subtracted.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.MultiContentMeasurePolicy
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

internal class ChartGridMeasurePolicy(
    val spacingDp: Dp,
    val startOffset: Int,
    val columnSpan: Int,
    val highlightIndex: Int,
) : MultiContentMeasurePolicy {
    /**
     * There must be at least 13 slots, in the order read below, and the bars slot must not be
     * empty, because measuredBars.first() is read throughout. Slots read with lastOrNull measure
     * only their last child, and an empty slot gives null, which is passed on to the placement as
     * is.
     */
    override fun MeasureScope.measure(
        measurables: List<List<Measurable>>,
        constraints: Constraints,
    ): MeasureResult {
        // Each slot holds the measurables of one chart part, in the order given to the layout.
        val barsMeasurables = measurables[0]
        val horizontalAxisMeasurables = measurables[1]
        val verticalDividersMeasurables = measurables[2]
        val modeTopMeasurables = measurables[3]
        val horizontalDividersMeasurables = measurables[4]
        val modeBarsMeasurables = measurables[5]
        val currentTimeLabelMeasurables = measurables[6]
        val currentModeIconsMeasurables = measurables[7]
        val currentTimeMarkerMeasurable = measurables[8]
        val chargingUnderAboveMeasurable = measurables[9]
        val baseTimeIndicatorMeasurables = measurables[10]
        val freeChargingItemsMeasurables = measurables[11]
        val selectedTimeMarkersMeasurables = measurables[12]

        val statesChartColumns = columnSpan
        val chartAreaHeight = spacingDp.roundToPx()
        // The result is the area height in pixels minus startOffset, and chartBodyHeight is
        // derived from it. For example, 400 px minus 30 gives 370.
        val yAxisWidth = (chartAreaHeight - startOffset).toInt()

        val initialBarsConstraints = constraints.copy(minWidth = 0, minHeight = 0)
        // When present, the dividers' height replaces the first bar's height as
        // highlightedBarHeight, so they must be measured before anything that uses that value.
        val measuredHorizontalDividers =
            horizontalDividersMeasurables.lastOrNull()?.measure(initialBarsConstraints)

        val barsConstraints = constraints.copy(minWidth = 0, minHeight = 0)
        val measuredBars =
            barsMeasurables.map { measurable ->
                measurable.measure(barsConstraints)
            }
        // For example, 24 bars of 20 px give a layout width of 480.
        val chartAreaWidth = measuredBars.sumOf { it.width }

        // A minimum width of 1 keeps every marker at least one pixel wide.
        val measuredMarkers =
            selectedTimeMarkersMeasurables.map { measurable ->
                measurable.measure(constraints.copy(minWidth = 1, minHeight = 0))
            }

        val highlightedBarHeight = measuredHorizontalDividers?.height ?: measuredBars.first().height

        val measuredHorizontalAxis =
            horizontalAxisMeasurables.map { measurable ->
                val axisHeight = chartAreaHeight - highlightedBarHeight
                // The axis gets an exact height: the part of the area left below the highlighted
                // bar. For example, 400 - 60 = 340.
                measurable.measure(
                    constraints.copy(minWidth = 0, minHeight = axisHeight, maxHeight = axisHeight),
                )
            }

        val chartContentHeight =
            if (measuredHorizontalDividers != null) {
                // The area height shrinks by how much the dividers are taller than the first bar.
                // For example, 400 - (60 - 40) = 380.
                chartAreaHeight - (measuredHorizontalDividers.height - measuredBars.first().height)
            } else {
                chartAreaHeight
            }

        // The positional copy arguments are minWidth, maxWidth, minHeight and maxHeight. The width
        // is fixed to the chart width minus columnSpan first-bar widths (for example, 480 - 20 * 4
        // = 400), and the height is fixed to chartContentHeight.
        val yAxisLineDashedConstraints =
            constraints.copy(
                chartAreaWidth - measuredBars.first().width * statesChartColumns,
                chartAreaWidth - measuredBars.first().width * statesChartColumns,
                chartContentHeight,
                chartContentHeight,
            )

        val yAxisLineDashedConstraints2 =
            constraints.copy(
                chartAreaWidth - measuredBars.first().width * statesChartColumns,
                chartAreaWidth - measuredBars.first().width * statesChartColumns,
                chartContentHeight,
                chartContentHeight,
            )

        // The minimum width is the same as above, but the maximum adds two bar widths. With the
        // example numbers, this allows widths from 400 to 440.
        val yAxisLineDashed3Constraints =
            constraints.copy(
                chartAreaWidth - measuredBars.first().width * statesChartColumns,
                chartAreaWidth - measuredBars.first().width * (statesChartColumns - 2),
                chartContentHeight,
                chartContentHeight,
            )

        // The current time label uses the first constraint set. The time marker and the
        // under/above item share the second, and the mode icons use the wider third.
        val measuredCurrentTimeLabel =
            currentTimeLabelMeasurables.lastOrNull()?.measure(yAxisLineDashedConstraints)
        val measuredCurrentModeIcons =
            currentModeIconsMeasurables.lastOrNull()?.measure(yAxisLineDashed3Constraints)
        val measuredCurrentTimeMarker =
            currentTimeMarkerMeasurable.lastOrNull()?.measure(yAxisLineDashedConstraints2)
        val measuredChargingUnderAbove =
            chargingUnderAboveMeasurable.lastOrNull()?.measure(yAxisLineDashedConstraints2)

        // For example, 370 - 60 = 310.
        val chartBodyHeight = yAxisWidth - highlightedBarHeight
        // The vertical dividers span the full chart width at body height.
        val verticalDividersConstraints =
            constraints.copy(
                chartAreaWidth,
                chartAreaWidth,
                chartBodyHeight,
                chartBodyHeight,
            )
        val measuredVerticalDividers =
            verticalDividersMeasurables.lastOrNull()?.measure(verticalDividersConstraints)

        // The mode top area uses the overlay width with the body height.
        val modeTopConstraints =
            constraints.copy(
                chartAreaWidth - measuredBars.first().width * statesChartColumns,
                chartAreaWidth - measuredBars.first().width * statesChartColumns,
                chartBodyHeight,
                chartBodyHeight,
            )
        val measuredModeTop =
            modeTopMeasurables.lastOrNull()?.measure(modeTopConstraints)

        // This is a raw pixel count, not dp, so it does not scale with screen density.
        val labelHeight = 85
        val baseTimeIndicatorConstraints =
            constraints.copy(
                chartAreaWidth,
                chartAreaWidth,
                labelHeight,
                labelHeight,
            )
        val measuredBaseTimeIndicator =
            baseTimeIndicatorMeasurables.lastOrNull()?.measure(baseTimeIndicatorConstraints)

        val measuredFreeChargingItems =
            freeChargingItemsMeasurables.map { measurable ->
                measurable.measure(
                    constraints.copy(minWidth = 0, minHeight = labelHeight, maxHeight = labelHeight),
                )
            }

        // The width is exactly columnSpan bars, for example 80. With bars of equal width, this
        // plus the overlay width of 400 fills the 480 chart width.
        val modeBarsConstraints =
            constraints.copy(
                measuredBars.first().width * statesChartColumns,
                measuredBars.first().width * statesChartColumns,
                chartBodyHeight,
                chartBodyHeight,
            )
        val measuredModeBars =
            modeBarsMeasurables.lastOrNull()?.measure(modeBarsConstraints)

        // The marker offset from ChartStyle, converted to whole pixels.
        val minSize = ChartStyle.markerOffsetY.toPx().toInt()
        // The layout takes the full chart width and area height. Placement receives the measured
        // parts, along with startOffset, columnSpan and highlightIndex.
        return layout(
            chartAreaWidth,
            chartAreaHeight,
            placementBlock =
                ChartGridPlacement(
                    minSize,
                    measuredVerticalDividers,
                    startOffset,
                    measuredHorizontalDividers,
                    chartAreaHeight,
                    measuredBaseTimeIndicator,
                    highlightedBarHeight,
                    measuredBars,
                    measuredModeTop,
                    columnSpan,
                    highlightIndex,
                    measuredModeBars,
                    measuredCurrentTimeLabel,
                    measuredCurrentModeIcons,
                    measuredCurrentTimeMarker,
                    measuredChargingUnderAbove,
                    measuredFreeChargingItems,
                    measuredHorizontalAxis,
                    measuredMarkers,
                ),
        )
    }
}
