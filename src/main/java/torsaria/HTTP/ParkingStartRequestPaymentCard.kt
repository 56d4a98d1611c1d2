/*
 * Holds the body of a payment card parking start request. Gson maps each Kotlin property to the
 * JSON key named in its SerializedName annotation. The nullable fields let the locations and the
 * membership number be absent.
 */
package torsaria.HTTP

import com.google.gson.annotations.SerializedName

data class ParkingStartRequestPaymentCard(
    @SerializedName("betalingskortKorttoken")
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
