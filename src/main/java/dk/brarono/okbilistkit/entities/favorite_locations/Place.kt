package dk.brarono.okbilistkit.entities.favorite_locations

import app.location2.GeoLocation

/**
 * A place containing a name, address and a location object.
 */
data class Place(
    /**
     * The name of the place.
     * For example, 'Rådhuspladsen'
     */
    val title: String,

    /**
     * The formatted address of the place.
     *
     * For example, 'København V, Denmark'
     */
    val subTitle: String?,

    /**
     * The geolocation of the entity.
     */
    val location: GeoLocation
) {
    /**
     * Simple way to get formatted name of place, including address
     *
     * @return formatted string
     */
    fun formattedName(): String {
        // Only null drops the address, so an empty subTitle still gives "Rådhuspladsen, " with a
        // trailing separator.
        return if (subTitle != null) "$title, $subTitle" else title
    }
}
