package app.accessgroup

import com.google.android.gms.maps.model.LatLng

/**
 * One charging location of an access group as the group's locations sheet lists it: the charging
 * station operator's (CSO's) own id for the location, its name, address and map position, and the
 * access cards negotiated for it.
 */
data class AccessGroupLocation(
    val csoLocationId: String,
    val name: String,
    val address: String,
    val coordinates: LatLng,
    val negotiatedAccessCards: List<String>,
) {
    /** This location as the operator's location, tied to the access group and its organization. */
    fun asCSOLocation(groupId: String?, organizationName: String): CSOLocation =
        CSOLocation(
            id = csoLocationId,
            name = name,
            address = address,
            coordinates = coordinates,
            accessGroupId = groupId,
            organizationName = organizationName,
        )
}

/**
 * A charging station operator's location reached through an access group: what a tap on one row
 * of the group's locations sheet hands on.
 */
data class CSOLocation(
    val id: String,
    val name: String,
    val address: String,
    val coordinates: LatLng,
    val accessGroupId: String?,
    val organizationName: String,
)
