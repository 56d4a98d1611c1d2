package app.permission

import dk.brarono.feature.common.frontpage.ArrivalSorting

/** The front page module that chooses which services come first, and whether its EV sorting popup shows. */
data class ArrivalItem(
    val arrivalSorting: ArrivalSorting,
    val showEvSortingPopup: Boolean,
) : PermissionItem() {
    override fun getTitle(): String = "Arrival"
}
