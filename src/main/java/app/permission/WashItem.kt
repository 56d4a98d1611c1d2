package app.permission

import dk.brarono.okstationskit.entities.StationProtocol

/** The front page module of a station's car wash, with the label shown on it. */
data class WashItem(
    val id: String,
    val station: StationProtocol,
    val washLabel: PermissionBase,
) : PermissionItem() {
    override fun getTitle(): String = id
}
