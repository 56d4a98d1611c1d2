/*
 * Cached form of a session: the response, stored under the JSON key parkingSession, plus its
 * status.
 */
package dk.brarono.parkingkit.components.sessions

import com.google.gson.annotations.SerializedName
import dk.brarono.parkingkit.network.ParkingSessionResponse

internal data class CacheParkingSession(
    @SerializedName("parkingSession")
    val parkingSessionResponse: ParkingSessionResponse,
    val status: Int,
)
