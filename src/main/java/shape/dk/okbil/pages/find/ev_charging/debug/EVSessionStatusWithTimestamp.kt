/*
 * Pairs a charging session status with a time string, then renders both either as a one-line
 * summary or as indented JSON for debug display.
 */
package shape.dk.okbil.pages.find.ev_charging.debug

import dk.brarono.evcharging.shared.entities.EVChargingSessionStatus
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import org.json.JSONObject

@Serializable
data class EVSessionStatusWithTimestamp(
  val status: EVChargingSessionStatus,
  val time: String
) {
  val sessionIdAndStatusAndTime: String = "${status.sessionId}, ${status.status}, $time"

  fun getPrettyPrint(): String {
    val json = Json.encodeToString(serializer(), this)
    // Parsing the kotlinx output into a JSONObject allows toString(1), which indents each nesting
    // level by one space.
    return JSONObject(json).toString(1)
  }
}
