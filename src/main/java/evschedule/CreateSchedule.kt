package evschedule

import android.content.Context
import app.charging.schedule.RennoFenScheduleViewModel
import app.charging2.RennoFenFlowFactory

/**
 * Starts a new scheduled charge on the schedule's connector for the chosen start and end, and
 * follows the request through [ScheduleResultCollector] until it answers.
 */
suspend fun RennoFenScheduleViewModel.createSchedule(context: Context, onSuccess: () -> Unit, onError: () -> Unit) {
    val page = stateFlow.value
    (homeChargingRepository as RennoFenFlowFactory)
        .createFlow(stationIdentifier, chargerId, connectorId, page.scheduleStart, page.scheduleEnd)
        .collect(ScheduleResultCollector(this, context, onSuccess, onError, 0))
}
