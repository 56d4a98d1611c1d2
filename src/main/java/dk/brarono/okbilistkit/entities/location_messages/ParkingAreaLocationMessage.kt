package dk.brarono.okbilistkit.entities.location_messages

import app.location2.GeoLocation

import com.google.gson.annotations.SerializedName

data class ParkingAreaLocationMessage(
    @SerializedName("LokationMeddelelseId")
    override var id: String,

    @SerializedName("LokationMeddelelseNavn")
    override var title: String,

    @SerializedName("LokationMeddelelseTekst")
    override var body: String,

    @SerializedName("Breddegrad")
    var latitude: Double,

    @SerializedName("Laengdegrad")
    var longitude: Double,

    @SerializedName("RadiusIMeter")
    override var interestRadiusInMeters: Double,

    override var location: GeoLocation,

    @SerializedName("ErUnderstoettet")
    var areaSupportedForPayment: Boolean,

    @SerializedName("LokationMeddelelseType")
    var typeRawValue: Int
) : LocationMessage
