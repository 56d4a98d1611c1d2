package app.permission

import dk.brarono.okstationskit.entities.StationProtocol

/** The front page module of a station's truck diesel pumps. */
data class DieselItem(
    val id: String,
    val station: StationProtocol,
) : PermissionItem() {
    override fun getTitle(): String = id
}
