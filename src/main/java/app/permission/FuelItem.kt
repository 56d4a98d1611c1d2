package app.permission

import dk.brarono.okstationskit.entities.StationProtocol

/** The front page module of a station's fuel pumps. */
data class FuelItem(
    val id: String,
    val station: StationProtocol,
) : PermissionItem() {
    override fun getTitle(): String = id
}
