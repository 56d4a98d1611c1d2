/*
 * Opens the schedule time picker: mode 0 picks the end time, any other mode the start time. Each
 * path copies the graph data from a Content price status into errorState with the current start
 * and end dates, then shows the picker with it. When show returns a dialog, onDateSelected gets a
 * ScheduleDateCallback tagged 1 for end or 2 for start.
 */
package app.charging.schedule

import android.content.Context
import app.chart.bar.ElectricityGraphData
import app.picker.show
import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.DateToSelect
import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.TimePickerType
import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import java.util.Calendar
import java.util.Date

class TimePickerDialogCoroutine(
    private val viewModel: ChargingSessionViewModel,
    private val context: Context,
    private val mode: Int
) {
    fun invoke() {
        when (mode) {
            0 -> {
                val ui = viewModel.uiState; val err = viewModel.errorState; val uiV = ui.value
                // With no end set, the default is start minus one minute plus eight hours, with
                // minutes and seconds zeroed, before nd_2.D is applied. For example, 14:30 gives
                // 22:00 and 14:00 gives 21:00.
                val cur = if (uiV.scheduleEnd == null) { Calendar.getInstance().also { it.time = uiV.scheduleStart; it.add(12, -1); it.add(11, 8); it.set(12, 0); it.set(13, 0) }.time.let { nd_2.D(it, 1) } } else uiV.scheduleEnd
                // The end may be no earlier than three minutes after the start.
                val min = Calendar.getInstance().also { it.time = uiV.scheduleStart; it.add(12, 3) }
                (uiV.priceDetails.status as? Content)?.let { err.value = it.electricityGraphData.copy(startDate = uiV.scheduleStart, endDate = uiV.scheduleEnd) }
                show(context, viewModel.chargerId, viewModel.connectorId, TimePickerType.end, cur, min.time, viewModel.repository!!, DateToSelect.EndDate, err.value, viewModel.horizontalChartAlt)?.onDateSelected = ScheduleDateCallback(viewModel, 1)
            }
            else -> {
                val ui = viewModel.uiState; val err = viewModel.errorState; val uiV = ui.value
                (uiV.priceDetails.status as? Content)?.let { err.value = it.electricityGraphData.copy(startDate = uiV.scheduleStart, endDate = uiV.scheduleEnd) }
                show(context, viewModel.chargerId, viewModel.connectorId, TimePickerType.start, uiV.scheduleStart, nd_2.a(nd_2.d(Date()), 0), viewModel.repository!!, DateToSelect.StartDate, err.value, viewModel.horizontalChartAlt)?.onDateSelected = ScheduleDateCallback(viewModel, 2)
            }
        }
    }
}
