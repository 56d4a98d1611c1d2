/*
 * Gson request body for stopping parking, whose token serializes as parkeringToken.
 */
package torsaria.HTTP

import com.google.gson.annotations.SerializedName

data class ParkingStopRequest(
	@SerializedName("deviceId")
	val deviceId: String,
	@SerializedName("parkeringToken")
	val parkingSessionToken: String
)
