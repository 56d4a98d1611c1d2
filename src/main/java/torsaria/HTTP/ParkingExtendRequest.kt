/*
 * Request body that Gson serializes under the server's key names: session token, device id, and a
 * price calculation already encoded as JSON text.
 */
package torsaria.HTTP

import com.google.gson.annotations.SerializedName

data class ParkingExtendRequest(
    @SerializedName("parkeringToken")
    val parkingSessionToken: String,
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("parkeringService_ParkeringPrisBeregningVistTilKundeJson")
    val priceJsonString: String,
)
