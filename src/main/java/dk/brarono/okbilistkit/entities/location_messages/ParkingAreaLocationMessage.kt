/*
 * Maps a Gson JSON record, with keys fixed by @SerializedName, onto LocationMessage. The position
 * is stored as separate latitude and longitude fields and exposed through a computed location
 * property.
 */
package dk.brarono.okbilistkit.entities.location_messages

import app.location2.GeoLocation
import app.location2.SimpleLocation

import com.google.gson.annotations.SerializedName

/**
 * Equality, hashing and copy use only the constructor fields, since location has no backing field.
 */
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

    @SerializedName("ErUnderstoettet")
    var areaSupportedForPayment: Boolean,

    @SerializedName("LokationMeddelelseType")
    var typeRawValue: Int
) : LocationMessage {
    // The response carries the position only as its latitude and longitude keys.
    override var location: GeoLocation
        get() = SimpleLocation(latitude, longitude)
        set(value) {
            // Setting location overwrites both coordinates, and each later get builds a new
            // SimpleLocation from them.
            latitude = value.latitude
            longitude = value.longitude
        }
}
