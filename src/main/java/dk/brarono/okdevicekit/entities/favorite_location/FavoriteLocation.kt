/*
 * Describes a saved location as a serializable record that is searchable through SearchItem, with
 * JSON keys taken from the SerialName annotations. The name is held encoded in name_, so it is
 * serialized as stored, while callers read and write plain text through name. Whether
 * notifications are on is worked out from the notification list, not stored.
 */
package dk.brarono.okdevicekit.entities.favorite_location

import dk.brarono.okbilistkit.extensions.decode
import dk.brarono.okbilistkit.extensions.encode
import kotlinx.serialization.SerialName
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import search.SearchItem

@Serializable
data class FavoriteLocation(
    @SerialName("FavoritlokationToken")
    val token: String,
    @SerialName("FavoritlokationType")
    var type: Int,
    @SerialName("FavoritlokationNavn")
    var name_: String,
    @SerialName("FavoritlokationAdresse")
    var address: String,
    @SerialName("FavoritlokationBreddegrad")
    var latitude: Double,
    @SerialName("FavoritlokationLaengdegrad")
    var longitude: Double,
    @SerialName("FavoritlokationNotifikationListe")
    val notifications: List<FavoriteLocationNotification>
) : SearchItem {

    /**
     * An empty list means notifications are off, so no separate flag is serialized.
     */
    val isNotificationEnabled: Boolean get() = notifications.isNotEmpty()

    // The stored name is kept encoded; this exposes the decoded form.
    var name: String
        get() = name_.decode()
        set(value) {
            name_ = value.encode()
        }

    companion object {
        /** The serializer of the notification list (the FavoritlokationNotifikationListe field). */
        @JvmStatic
        fun createSerializer(): KSerializer<List<FavoriteLocationNotification>> =
            ListSerializer(FavoriteLocationNotification.serializer())
    }

    /**
     * Named cases for the raw type Int: 1 home, 2 work, 3 other, 0 unknown.
     */
    sealed class FavoriteLocationType(val rawValue: Int) {
        object home : FavoriteLocationType(1)
        object work : FavoriteLocationType(2)
        object other : FavoriteLocationType(3)
        object unknown : FavoriteLocationType(0)
    }
}
