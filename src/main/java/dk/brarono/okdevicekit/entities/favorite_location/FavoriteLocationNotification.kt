package dk.brarono.okdevicekit.entities.favorite_location

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The data model of a notification object for use related to [FavoriteLocation]
 *
 * @property type The type of [FavoriteLocationNotification]. See [FavoriteLocationNotificationType] for possible
 * values
 * @property radius The radius in meters defining the proximity to a [FavoriteLocation]
 * @property title The notification title to display to the user
 * @property description The notification description to display to the user
 */
@Serializable
data class FavoriteLocationNotification(
    @SerialName("FavoritlokationNotifikationType")
    val type: Int,
    @SerialName("FavoritlokationNotifikationRadiusIMeter")
    val radius: Double,
    @SerialName("FavoritlokationNotifikationTitel")
    val title: String,
    @SerialName("FavoritlokationNotifikationTekst")
    val description: String,
) {
    /**
     * The type property stays a raw Int, so compare it against rawValue here; numbers not listed
     * below still decode without error.
     */
    sealed class FavoriteLocationNotificationType(val rawValue: Int) {
        object unknown : FavoriteLocationNotificationType(0)
        /**
         * A type of 1 marks a parking arrival notification.
         */
        object parkingArrival : FavoriteLocationNotificationType(1)
    }
}
