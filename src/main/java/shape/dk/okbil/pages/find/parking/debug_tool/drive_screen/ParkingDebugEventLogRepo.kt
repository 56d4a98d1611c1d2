/*
 * Keeps the debug event log in memory as a state flow that observers read through the read-only
 * eventLogsFlow; adding appends to the end, and clearing swaps in an empty list.
 */
package shape.dk.okbil.pages.find.parking.debug_tool.drive_screen

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ParkingDebugEventLogRepo {

    // -- Private variables

    private val eventLogMsFlow = MutableStateFlow<List<ParkingDebugEventLog>>(listOf())

    // -- Public variables

    val eventLogsFlow: StateFlow<List<ParkingDebugEventLog>> = eventLogMsFlow.asStateFlow()

    // -- Public Functions

    fun addToEventLog(eventLog: ParkingDebugEventLog) {
        // update retries the read-and-append if another writer changes the value in the meantime,
        // so adds that happen at the same time are not lost.
        eventLogMsFlow.update {
            it + eventLog
        }
    }

    fun clearEventLog() {
        eventLogMsFlow.value = listOf()
    }

}
