/*
 * Request body for starting a parking session, which Gson serializes using the names in
 * @SerializedName instead of the Kotlin property names.
 */
package torsaria.HTTP

import com.google.gson.annotations.SerializedName

/**
 * Both coordinate pairs are nullable strings, so Gson leaves out any that are null, and the shown
 * price calculation is sent as a JSON string.
 */
data class ParkingStartRequest (
    @SerializedName("korttoken")
    val cardToken: String,
    @SerializedName("koeretoejToken")
    val vehicleId: String,
    @SerializedName("koeretoejPlaceringWgs84Breddegrad")
    val vehicleLocationLatitude: String?,
    @SerializedName("koeretoejPlaceringWgs84Laengdegrad")
    val vehicleLocationLongitude: String?,
    @SerializedName("parkeringInitieretWgs84Breddegrad")
    val userLocationLatitude: String?,
    @SerializedName("parkeringInitieretWgs84Laengdegrad")
    val userLocationLongitude: String?,
    @SerializedName("parkeringService_ParkeringPrisBeregningVistTilKundeJson")
    val priceJsonString: String,
    @SerializedName("erFriParkeringstidBrugt")
    val isFreeParkingTimeUsed: Boolean,
    @SerializedName("coopMedlemsnr")
    val coopMembershipId: Int?
)
