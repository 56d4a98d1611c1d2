/*
 * Request body for the sessions endpoint. Gson writes the device id under the JSON key deviceId.
 */
package dk.brarono.okbilistkit.components.models.parking.sessions

import com.google.gson.annotations.SerializedName

data class ParkingSessionsRequest(
        @SerializedName("deviceId")
        val deviceId: String
)
