package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.chart.bar.BarData
import kotlinx.collections.immutable.ImmutableList
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import java.util.TimeZone

/**
 * The schedule's price chart: the bars of [data] drawn by [TimeSelectorPriceChart], [barWidth]
 * each, after [barLeadingSpacing] px (and one more bar's room when [reserveLeftSpace]). A tap on a
 * bar selects its hour: the chart view model selects the date and [onTimeSelected] gets it with the
 * bar's right edge in px, then [onDateSelected]; a tap on a placeholder (prices not yet published,
 * [spinnerTitle]) calls [onClick]. [onRangeChanged] gets the px span of the selected bars each time
 * the selection changes; [reserveRightSpace] px stay free after the last bar.
 */
@Suppress("LongParameterList")
@Composable
fun ChargePriceChart(
    chart: ChartState,
    viewModel: ScheduleChartViewModel,
    chartHeight: Dp,
    selectionHeight: Dp,
    data: ImmutableList<BarData>,
    chartAxisSize: Dp,
    barWidth: Dp,
    spinnerTitle: String,
    barLeadingSpacing: Float,
    reserveRightSpace: Float,
    reserveLeftSpace: Boolean,
    onClick: () -> Unit,
    onTimeSelected: (Date, Float) -> Unit,
    onDateSelected: (Date) -> Unit,
    onRangeChanged: (ClosedFloatingPointRange<Float>) -> Unit,
) {
    val density = LocalDensity.current
    val barWidthPx = with(density) { barWidth.toPx() }
    val leadingPx = barLeadingSpacing + if (reserveLeftSpace) barWidthPx else 0f

    LaunchedEffect(chart.startPillIndex, chart.endPillIndex, leadingPx, barWidthPx) {
        if (chart.endPillIndex >= chart.startPillIndex) {
            onRangeChanged(
                (leadingPx + chart.startPillIndex * barWidthPx)..(leadingPx + (chart.endPillIndex + 1) * barWidthPx)
            )
        }
    }

    Box(
        modifier = Modifier
            .padding(start = with(density) { leadingPx.toDp() }, end = with(density) { reserveRightSpace.toDp() })
            .width(barWidth * data.size)
            .height(chartHeight + selectionHeight + chartAxisSize)
            .pointerInput(data, barWidthPx, leadingPx, viewModel, onClick, onTimeSelected, onDateSelected) {
                detectTapGestures { offset ->
                    val index = (offset.x / barWidthPx).toInt()
                    val bar = data.getOrNull(index) ?: return@detectTapGestures
                    if (bar.isPlaceholder) {
                        onClick()
                        return@detectTapGestures
                    }
                    val date = Date.from(bar.time.atZone(ZoneId.systemDefault()).toInstant())
                    viewModel.selectDate(date, true)
                    onTimeSelected(date, leadingPx + (index + 1) * barWidthPx)
                    onDateSelected(date)
                }
            },
    ) {
        TimeSelectorPriceChart(
            chartBarData = data,
            steps = chart.yAxisSteps,
            noTimeSpaceWidth = barWidth,
            bottomOffset = chartAxisSize,
            selectedChartBarItem = chart.selectedBar,
            itemWidth = barWidth,
            topOffset = selectionHeight,
            // The published prices end with today: tomorrow's are not out yet.
            isEndTimeOfCurrentDay = data.lastOrNull { !it.isPlaceholder }?.time?.toLocalDate() == LocalDate.now(),
            sepWidth = 1.dp,
            sepHeight = chartHeight,
            // The prices are Danish hours; a device elsewhere shows them in its own time.
            isDifferentTimeZones = TimeZone.getDefault().rawOffset != TimeZone.getTimeZone("Europe/Copenhagen").rawOffset,
            emptySlotText = spinnerTitle,
        )
    }
}
