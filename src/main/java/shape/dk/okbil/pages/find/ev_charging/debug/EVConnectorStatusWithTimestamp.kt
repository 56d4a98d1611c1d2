/*
 * Pairs a connector status with a time string, serializable through kotlinx.serialization, and
 * offers a one-line summary and an indented JSON view.
 */
package shape.dk.okbil.pages.find.ev_charging.debug

import dk.brarono.evcharging.shared.entities.EVConnectorStatus
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import org.json.JSONObject

@Serializable
data class EVConnectorStatusWithTimestamp(
        val status: EVConnectorStatus,
        val time: String
) {

    /**
     * Computed once at construction; for example, chargerId A, connectorId 2 and time T give "A,
     * 2, T".
     */
    val chargerAndConnectorAndTime: String = "${status.chargerId}, ${status.connectorId}, $time"

    /**
     * Recomputed on each access: it encodes to JSON text, parses that with org.json, and re-emits
     * it indented one space per level.
     */
    val prettyPrint get() = JSONObject(Json.encodeToString(serializer(), this)).toString(1)

}
