/*
 * Routes chart clicks and picked dates into the charging session view model, with kind choosing
 * the handler. Kind 0 stores the bar data of a bar-selection click and ignores other clicks. Kind
 * 1 and any other kind take a Date, update the schedule, invalidate the state holder, then move
 * the chart and highlight the last or first bar.
 */
package app.charging.schedule

import app.chart.bar.ChartClickEvent
import app.chart.bar.OnBarSelected
import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.HighlightedBar
import java.util.Date
import kotlin.Unit

class ScheduleDateCallback(
    private val viewModel: ChargingSessionViewModel,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?): Unit = when (kind) {
        0 -> {
            val it = p1 as ChartClickEvent
            if (it is OnBarSelected) {
                viewModel.horizontalChart.selectedBarItem.value = it.barData
            }
            Unit
        }

        1 -> {
            val it = p1 as Date
            viewModel.stateHolder.updateScheduleStart(it)
            viewModel.stateHolder.invalidate()
            viewModel.horizontalChart.selectDate(it, notifyChange = true)
            viewModel.horizontalChart.highlightBar(HighlightedBar.Last)
            Unit
        }

        else -> {
            val it = p1 as Date
            viewModel.stateHolder.updateSchedule(it)
            viewModel.stateHolder.invalidate()
            // Unlike kind 1, this branch writes the current slot directly instead of calling
            // selectDate.
            viewModel.horizontalChart.currentSlot.value = it
            viewModel.horizontalChart.highlightBar(HighlightedBar.First)
            Unit
        }
    }
}
