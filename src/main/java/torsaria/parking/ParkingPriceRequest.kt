/*
 * Gson-mapped request body for a parking price, matching the area price request without its
 * start-time field.
 */
package torsaria.parking

import com.google.gson.annotations.SerializedName

/**
 * vehicleId is nullable, while the two Boolean flags are always sent because they cannot be null.
 */
data class ParkingPriceRequest(
        @SerializedName("parkeringSluttid") val endTime: String,
        @SerializedName("parkeringService_ParkingAreaObjectId") val parkingAreaId: String,
        @SerializedName("deviceId") val deviceId: String,
        @SerializedName("koeretoejToken") val vehicleId: String?,
        @SerializedName("erFriParkeringstidBrugt") val isFreeParkingTimeUsed: Boolean,
        @SerializedName("skalReservationBeloebBeregnes") val shouldCalculateReservationAmount: Boolean
)
