/*
 * Holds one debug event-log entry, a message tied to a registration number and a time, and a
 * factory that fills all three fields with random values.
 */
package shape.dk.okbil.pages.find.parking.debug_tool.drive_screen

import app.common.DateUtils2.randomDate
import util.randomString
import java.util.Date

data class ParkingDebugEventLog(
    val message: String,
    val regNumber: String,
    val dateTime: Date,
) {
    companion object {
        fun random(): ParkingDebugEventLog {
            return ParkingDebugEventLog(
                randomString("message"),
                randomString("regNumber").substring(0, 20),
                randomDate()
            )
        }
    }
}
