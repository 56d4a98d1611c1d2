@file:JvmName("ScheduleLayoutKt")

package app.charging.schedule

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import dk.brarono.evcharging.home.feature.charging_flow.schedule.Chart
import java.util.Date

/**
 * The schedule's price chart under the name its restart lambda (TimePickerChartContent) calls:
 * the schedule layout's [Chart], with its height and bar width given as plain dp values.
 */
@Suppress("LongParameterList")
@Composable
fun ScheduleChart(
    viewModel: ChargingSessionViewModel,
    scrollState: ScrollState,
    content: Content,
    chartHeight: Float,
    barWidth: Float,
    onDateSelected: (Date) -> Unit,
    onTimeSelected: (Date) -> Unit,
    scrollPaddingPx: Float,
    onRangeChanged: (ClosedFloatingPointRange<Float>) -> Unit,
) {
    Chart(
        viewModel = viewModel,
        scrollState = scrollState,
        content = content,
        chartHeight = chartHeight.dp,
        barWidth = barWidth.dp,
        onDateSelected = onDateSelected,
        onTimeSelected = onTimeSelected,
        scrollPaddingPx = scrollPaddingPx,
        onRangeChanged = onRangeChanged,
    )
}
