/*
 * Gson-mapped request body for pricing an extension of an existing parking session, identified by
 * its session token rather than by an area.
 */
package torsaria.parking

import com.google.gson.annotations.SerializedName

/**
 * Carries only the new end time, with no start time or vehicle sent.
 */
data class ParkingExtendPriceRequest(
        @SerializedName("parkeringNySluttid") val endTime: String,
        @SerializedName("parkeringToken") val sessionToken: String,
        @SerializedName("deviceId") val deviceId: String,
        @SerializedName("skalReservationBeloebBeregnes") val shouldCalculateReservationAmount: Boolean
)
