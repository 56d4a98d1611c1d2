/*
 * Response body of the sessions endpoint. Gson fills sessions from the JSON field named in
 * SerializedName, not from the property name.
 */
package dk.brarono.okbilistkit.components.models.parking.sessions

import com.google.gson.annotations.SerializedName
import dk.brarono.parkingkit.network.ParkingSessionResponse

data class ParkingSessionsResponse(
        @SerializedName("ParkeringService_IgangvaerendeParkeringer")
        val sessions: List<ParkingSessionResponse>
)
