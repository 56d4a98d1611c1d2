package app.permission

import dk.brarono.evcharging.shared.entities.EVChargingLocation

/** The front page module of the public EV charging locations nearby. */
data class EvItem(
    val id: String,
    val chargingLocations: List<EVChargingLocation>,
) : PermissionItem() {
    override fun getTitle(): String = id
}
