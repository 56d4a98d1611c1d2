/*
 * Values for creating a favorite location, with a single notification toggle instead of a list.
 */
package dk.brarono.okdevicekit.entities.favorite_location

import app.location2.GeoLocation

data class FavoriteLocationCreationData(
    val type: Int,
    val name: String,
    val address: String,
    val location: GeoLocation,
    val enabledNotification: Boolean
)
