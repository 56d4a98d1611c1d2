/*
 * Draws a horizontal price chart for scheduling home charging, with a price label above the
 * selected bar. The stateful ScheduleHomeChargePriceChart counts real bars and placeholders in the
 * chart state, then passes them to the layered overload. That overload stacks every layer at the
 * same origin in one Layout. The stateful composable owns the pending flag, the measured chart
 * width and the index holders, and shares them with the selection handles, the filter card and
 * Annotation. Annotation turns the selected bar's position into a start offset and a corner shape
 * for its price label.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MultiContentMeasurePolicy
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.google.android.gms.internal.mlkit_vision_barcode.e

import app.chart.bar.BarData

/**
 * Extra start offset added to every label position, on top of the bar-based offset.
 */
private val barPadding: Dp = 36.dp

/**
 * Price label for the bar at annotationIndex in barItems, inside a row as tall as chartHeight and
 * as wide as the measured chart. The first and last bars get their own offsets and corner shapes
 * so the label stays near the chart edge. Nothing is shown while isPending is true.
 */
@Composable
fun Annotation(
    annotationIndex: Int,
    barWidth: Dp,
    barItems: List<BarData>,
    chartState: ChartUiData.Available,
    chartHeight: Dp,
    bottomPadding: Dp,
    currentWidthAnnotation: Dp,
    isPending: Boolean,
) {
    val index = annotationIndex
    val singleBarWidth = barWidth
    val padding = barPadding
    // The offset comes from the bar's position. With a 20dp bar, bar 0 gives 10 + 36 = 46dp, and a
    // middle bar 5 gives 5 * 20 - 10 + 36 = 126dp. The last bar subtracts chartHeight instead of
    // 10dp.
    val priceTextStartPadding: Dp = when (index) {
        0 -> singleBarWidth / 2 + padding // Left end space
        chartState.allBarItemCount - 1 -> index * singleBarWidth + padding - chartHeight // Right end space
        else -> index * singleBarWidth - 10.dp + padding // Shifted left so the text fits in the box
    }
    // bottomPadding is used as the corner radius. Only the corner that faces the chart edge is
    // left square: bottom-start for the first bar and bottom-end for the last.
    val corners = when (index) {
        0 -> RoundedCornerShape(
            topStart = bottomPadding,
            topEnd = bottomPadding,
            bottomEnd = bottomPadding,
            bottomStart = 0.dp
        )

        // Compared against allBarItemCount, so "last" means the last item in the chart state.
        chartState.allBarItemCount - 1 -> RoundedCornerShape(
            topStart = bottomPadding,
            topEnd = bottomPadding,
            bottomEnd = 0.dp,
            bottomStart = bottomPadding
        )

        else -> RoundedCornerShape(
            topStart = bottomPadding,
            topEnd = bottomPadding,
            bottomEnd = bottomPadding,
            bottomStart = bottomPadding
        )
    }
    // The row is as wide as currentWidthAnnotation, which stays 0dp until the chart below reports
    // its size. The start padding then moves the label over its bar.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = Modifier.height(chartHeight)
            .width(currentWidthAnnotation)
            .padding(start = priceTextStartPadding)
    ) {
        // This block is only composed while not pending, so visible is always true whenever
        // AnimatedVisibility is in composition.
        if (!isPending) {
            AnimatedVisibility(
                visible = !isPending,
                enter = fadeIn(
                    animationSpec = keyframes {
                        durationMillis = 600
                        0.0f at 0
                        1.0f at 100
                        1.0f at 400
                        0.0f at 500
                    },
                ),
                exit = fadeOut(
                    animationSpec = keyframes {
                        durationMillis = 300
                        1.0f at 0
                        0.0f at 1
                    },
                )
            ) {
                Text(
                    text = "${if (barItems[index].averagePrice > 0.0) "kr " + barItems[index].averagePrice.formatPriceV2() else "-"} / kWh",
                    modifier = Modifier.fillMaxWidth()
                        .clip(corners)
                        .background(
                            color = EVCPrimary,
                            shape = corners
                        )
                        .padding(horizontal = 6.dp),
                    style = style101,
                    color = Color.White,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * Stacks all chart layers at the same origin in one Layout, with no row or column. Bar-based
 * layers receive the total of real bars plus placeholders. With 20 real bars and 4 placeholders
 * they get 24, while highColorContent gets 20 and 4 as separate counts.
 */
@Composable
fun ScheduleHomeChargePriceChart(
    currentPrice: Float,
    currentAvgPrice: Float,
    chartItemsCount: Int,
    placeholderCount: Int,
    chartState: ChartUiData.Available,
    xAxisContent: @Composable (ChartUiData.Available, Int) -> Unit,
    yAxisRightContent: @Composable (ChartUiData.Available, Int) -> Unit,
    highColorContent: @Composable (ChartUiData.Available, Int, Int) -> Unit,
    headerContent: @Composable (ChartUiData.Available) -> Unit,
    timeSelectorContent: @Composable (ChartUiData.Available) -> Unit,
    currentPriceContent: @Composable (ChartUiData.Available) -> Unit,
    barsContent: @Composable (ChartUiData.Available, Int) -> Unit,
    emptySlotContent: @Composable (ChartUiData.Available) -> Unit,
    pendingText: @Composable (ChartUiData.Available) -> Unit,
    selectionContent: @Composable (ChartUiData.Available) -> Unit,
    filterMode: @Composable (ChartUiData.Available) -> Unit,
    scrollSelectionContent: @Composable (ChartUiData.Available) -> Unit,
    modifier: Modifier,
) {
    // Nothing to draw without real bars
    if (chartItemsCount == 0) return

    // The result is used only as a key for the remembered measure policy.
    val currentAvgPricePx = e(currentAvgPrice).toInt()

    val xAxisLayer: @Composable () -> Unit = { xAxisContent(chartState, chartItemsCount + placeholderCount) }
    val barsLayer: @Composable () -> Unit = { barsContent(chartState, chartItemsCount + placeholderCount) }
    val yAxisRightLayer: @Composable () -> Unit = { yAxisRightContent(chartState, chartItemsCount + placeholderCount) }
    val filterModeLayer: @Composable () -> Unit = { filterMode(chartState) }
    val scrollSelectionLayer: @Composable () -> Unit = { scrollSelectionContent(chartState) }
    val emptySlotLayer: @Composable () -> Unit = { emptySlotContent(chartState) }
    val currentPriceLayer: @Composable () -> Unit = { currentPriceContent(chartState) }
    val pendingLayer: @Composable () -> Unit = { pendingText(chartState) }
    val headerLayer: @Composable () -> Unit = { headerContent(chartState) }
    val selectionLayer: @Composable () -> Unit = { selectionContent(chartState) }
    val timeSelectorLayer: @Composable () -> Unit = { timeSelectorContent(chartState) }
    val highColorLayer: @Composable () -> Unit = { highColorContent(chartState, chartItemsCount, placeholderCount) }

    // Layers are placed in this list order, so each one is drawn over those before it. The bars
    // layer comes last and sits on top.
    Layout(
        contents = listOf(
            xAxisLayer,
            yAxisRightLayer,
            headerLayer,
            timeSelectorLayer,
            currentPriceLayer,
            emptySlotLayer,
            pendingLayer,
            selectionLayer,
            filterModeLayer,
            scrollSelectionLayer,
            { Spacer(Modifier.fillMaxWidth()) },
            highColorLayer,
            barsLayer,
        ),
        modifier = modifier,
        measurePolicy = remember(currentPrice, currentAvgPricePx, placeholderCount, chartItemsCount) {
            // The measure policy is rebuilt only when one of the four remembered keys changes.
            MultiContentMeasurePolicy { measurables, constraints ->
                val layerConstraints = constraints.copy(minWidth = 0, minHeight = 0)
                // Minimums are cleared so each layer can take its own size, while the parent's
                // maximums still limit it.
                val placeables = measurables.map { layer -> layer.map { it.measure(layerConstraints) } }
                // The layout is as tall as the tallest placeable across all layers, or 0 if no
                // layer emits anything.
                val layoutHeight = placeables.flatten().maxOfOrNull { it.height } ?: 0
                // The width always fills the parent's maximum width, whatever the layers measured.
                layout(constraints.maxWidth, layoutHeight) {
                    // Every placeable goes at (0, 0). Layers line up with each other only through
                    // their own internal offsets, such as bar widths.
                    placeables.forEach { layer -> layer.forEach { it.placeRelative(0, 0) } }
                }
            }
        },
    )
}

/**
 * Wires chart state, view model and callbacks into the layered chart. It puts the selected bar's
 * price label, or an empty row of the same size, before the chart.
 */
@Composable
fun ScheduleHomeChargePriceChart(
    chartState: ChartUiData.Available,
    chartViewModel: ScheduleChartViewModel,
    currentPrice: Float,
    currentAvgPrice: Float,
    currentSelectedItem: BarData?,
    singleBarWidth: Dp,
    annotationWidth: Dp,
    emptySlotText: String,
    chartHeight: Dp = 30.dp,
    bottomPadding: Dp = 4.dp,
    isNearby: Boolean = true,
    onItemClick: (BarData?) -> Unit = {},
    onNearByClick: (isNearby: Boolean, BarData?) -> Unit = { _, _ -> },
    onNearByClickForScrollAction: (BarData?) -> Unit = {},
    onItemClickTimeSelector: ((BarData?) -> Unit)? = {},
) {
    // Keyed on chartState, so a new state object builds a fresh derived list.
    val barItems by remember(chartState) { derivedStateOf { chartState.barData } }

    // Shared pending flag. The selection handle receives it as isDragging, and both the "now"
    // placeholder and Annotation read it.
    val isPending = remember { mutableStateOf(false) }
    // These index holders are passed to the filter card and the scroll handle, which read and
    // update them between compositions.
    val itemIndex = remember { mutableStateOf(-1) }
    val itemIndexForHandle = remember { mutableStateOf(-1) }

    // Chart width in dp, written by onSizeChanged and used as the annotation row width.
    val currentWidthAnnotation = remember { mutableStateOf(0.dp) }
    // The same width in pixels, passed to the filter card as otherwiseValue.
    val oldestIndexValue = remember { mutableStateOf(0f) }
    val density = LocalDensity.current

    // Matches on itemIndex rather than list position. The result is -1 when nothing is selected or
    // the selected item is not in barItems.
    val annotationIndex = barItems.indexOfFirst { barItem ->
        currentSelectedItem != null && barItem.itemIndex == currentSelectedItem.itemIndex
    }
    if (annotationIndex > -1) {
        Annotation(
            annotationIndex = annotationIndex,
            barWidth = singleBarWidth,
            barItems = barItems,
            chartState = chartState,
            chartHeight = chartHeight,
            bottomPadding = bottomPadding,
            currentWidthAnnotation = currentWidthAnnotation.value,
            isPending = isPending.value,
        )
    } else {
        // An empty row with the same height and width as the annotation row, so the space above
        // the chart keeps its size when nothing is selected.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier.height(chartHeight).width(currentWidthAnnotation.value)
        ) {
        }
    }

    // Calls the layered overload. The real-bar count returns early at zero, so an all-placeholder
    // list draws no chart.
    ScheduleHomeChargePriceChart(
        currentPrice = currentPrice,
        currentAvgPrice = currentAvgPrice,
        modifier = Modifier
            .fillMaxWidth()
            .onSizeChanged { chartSize ->
                currentWidthAnnotation.value = with(density) { chartSize.width.toDp() }
                // Stored as raw pixels, unlike the dp value above.
                oldestIndexValue.value = chartSize.width.toFloat()
            },
        chartItemsCount = barItems.count { !it.isPlaceholder },
        placeholderCount = barItems.count { it.isPlaceholder },
        chartState = chartState,
        xAxisContent = { state, barCount ->
            ChartXAxisLabel(
                chartItems = state.barData,
                barCount = barCount,
                barWidth = singleBarWidth,
            )
        },
        yAxisRightContent = { state, _ ->
            ChartYAxisLabel(
                minY = state.leastPrice,
                maxY = state.highestPrice,
                barWidth = singleBarWidth,
            )
        },
        highColorContent = { _, itemsCount, placeholders ->
            HighPriceColorBars(
                chartItems = chartState.barData,
                chartItemsCount = itemsCount,
                placeholderCount = placeholders,
                minPrice = chartState.leastPrice,
                maxPrice = chartState.highestPrice,
            )
        },
        headerContent = { state ->
            ChartHeaderPrice(chartItems = state)
        },
        timeSelectorContent = { state ->
            ChartTimeSelector(
                chartItems = state.barData,
                onItemClick = onItemClickTimeSelector,
            )
        },
        currentPriceContent = { state ->
            CurrentPriceAnnotation(
                chartState = state,
                annotationWidth = annotationWidth,
                barWidth = singleBarWidth,
            )
        },
        barsContent = { _, _ ->
        },
        emptySlotContent = { _ ->
            ChartFootNote(emptySlotText)
        },
        pendingText = { _ ->
            AnimatedVisibility(isPending.value) {
                // Shown only while isPending is true, fading in and out with the default
                // AnimatedVisibility transitions.
                NowTextPlaceholder(width = singleBarWidth)
            }
        },
        selectionContent = { state ->
            BallHandleSelectionPriceSchedule(
                buttonWidth = singleBarWidth,
                isDragging = isPending,
                chartItems = state.barData,
                chartViewModel = chartViewModel,
                onItemClick = onItemClick,
            )
        },
        filterMode = { state ->
            CardFilterMode(
                otherwiseValue = oldestIndexValue.value,
                chartViewModel = chartViewModel,
                chartItems = state.barData,
                itemIndex = itemIndex,
                recomposeHandle = { itemIndexForHandle },
                buttonWidth = singleBarWidth,
                onNearByClick = onNearByClick,
            )
        },
        scrollSelectionContent = { state ->
            BallHandleSelectionPriceSchedule(
                buttonWidth = singleBarWidth,
                chartItems = state.barData,
                chartViewModel = chartViewModel,
                recomposeHandle = { itemIndexForHandle },
                onItemClick = onNearByClickForScrollAction,
            )
        },
    )
}
