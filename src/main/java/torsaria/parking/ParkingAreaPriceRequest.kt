/*
 * Gson-mapped request body for a price estimate in a parking area, with each Kotlin property sent
 * under the Danish JSON key in its @SerializedName.
 */
package torsaria.parking

import com.google.gson.annotations.SerializedName

/**
 * Both times are plain strings, so their format is whatever the caller supplies, and vehicleId may
 * be null, which Gson leaves out by default.
 */
data class ParkingAreaPriceRequest(
     @SerializedName("parkeringStarttidTilPrisEstimat") val currentTime: String,
     @SerializedName("parkeringSluttid") val endTime: String,
     @SerializedName("parkeringService_ParkingAreaObjectId") val parkingAreaId: String,
     @SerializedName("deviceId") val deviceId: String,
     @SerializedName("koeretoejToken") val vehicleId: String?,
     @SerializedName("erFriParkeringstidBrugt") val isFreeParkingTimeUsed: Boolean,
     @SerializedName("skalReservationBeloebBeregnes") val shouldCalculateReservationAmount: Boolean
)
