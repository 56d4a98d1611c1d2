/*
 * Lays out the schedule price chart row: a left column with the horizontal y-axis steps and the
 * average label, followed by ScheduleChart. Two PriceConstraint callbacks share MutableState
 * values with the layout. The row's callback receives offsetState, whose value is then passed to
 * ScheduleChart. The callback handed to ScheduleChart receives heightState, which sets the label's
 * top padding. Chart data comes from the view model's horizontal chart state flow.
 */
package app.charging.schedule

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.ChartState
import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.stepsHorizontal
import java.util.Date

@Composable
fun ConstraintLayoutScope.ScheduleContent(
    density: Density,
    offsetState: MutableState<Dp>,
    outerHeight: Float,
    innerHeight: Float,
    viewModel: ChargingSessionViewModel,
    scrollState: ScrollState,
    chartCallbacks: Content,
    onSelect: (Date) -> Unit,
    onChange: (Date) -> Unit,
    extraOffset: Float,
    heightState: MutableState<Dp>,
    extraSpace: Float,
    paddingState: MutableState<Dp>,
) {
    // Only the row's start padding uses this inset.
    val contentPadding: Dp = 10.dp

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = contentPadding)
            .onGloballyPositioned(
                remember(density) {
                    PriceConstraint(
                        density,
                        offsetState,
                        0,
                    )
                },
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Column(
            modifier = Modifier
                .height(30.dp + (outerHeight - innerHeight).dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Box(contentAlignment = Alignment.TopStart) {
                // ChartState.Empty fills the chart until the flow emits its first state.
                val chartState by viewModel.horizontalChart.stateFlow.collectAsState(ChartState.Empty)

                stepsHorizontal(
                    average = chartState.average,
                    steps = chartState.yAxisSteps,
                    labelWidth = extraOffset,
                )

                // Adds the raw Dp number to both offsets: a height of 120 dp, extraOffset 20 and
                // extraSpace 10 give a 150 dp top padding for the label.
                val newPadding = (heightState.value.value + extraOffset + extraSpace).dp
                paddingState.value = newPadding

                Column(
                    modifier = Modifier.padding(top = paddingState.value),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = stringResource(R.string.chart_avg_label),
                        style = OKTheme.cviTypography.labelStyle.copy(color = OKTheme.appCviColors.Blue100)
                    )
                }
            }
        }

        val chartDensity = LocalDensity.current
        // Built with the density from composition locals and keyed on it, and uses index 1 to tell
        // it apart from the row's callback.
        val chartConstraints = remember(chartDensity) {
            PriceConstraint(
                chartDensity,
                heightState,
                1,
            )
        }

        // offsetState is read during composition, so ScheduleChart gets the offset current at this
        // pass, and a later write to it recomposes with the new value.
        ScheduleChart(
            viewModel,
            scrollState,
            chartCallbacks,
            outerHeight,
            innerHeight,
            onSelect,
            onChange,
            offsetState.value.value,
            chartConstraints,
        )
    }
}
