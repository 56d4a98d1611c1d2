/*
 * Writes a picked date into the schedule: mode 0 through updateSchedule, any other mode through
 * updateScheduleStart.
 */
package app.charging.schedule

import java.util.Date

class DateActionCoroutine(private val viewModel: ChargingSessionViewModel, private val date: Date, private val mode: Int) {
    fun invoke() { when (mode) { 0 -> viewModel.stateHolder.updateSchedule(date); else -> viewModel.stateHolder.updateScheduleStart(date) } }
}
