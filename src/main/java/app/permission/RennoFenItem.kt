package app.permission

import dk.brarono.evcharging.home.entities.RennoFenCharger
import dk.brarono.evcharging.home.entities.RennoFenStation

/** The front page module of one charger of a home charging station nearby. */
data class RennoFenItem(
    val id: String,
    val station: RennoFenStation,
    val charger: RennoFenCharger,
) : PermissionItem() {
    override fun getTitle(): String = id
}
