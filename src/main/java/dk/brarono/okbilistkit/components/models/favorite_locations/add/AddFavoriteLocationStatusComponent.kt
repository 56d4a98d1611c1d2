package dk.brarono.okbilistkit.components.models.favorite_locations.add

import dk.brarono.componentkit3.Component
import dialogs.DaldaTraController
import dialogs.DaldaTraController as PopoverMarker

/**
 * popoverCreator is the add flow's popover. Cancel and complete both schedule the same refresh.
 */
internal class AddFavoriteLocationStatusComponent(
    private val popoverCreator: PopoverMarker
) : Component(), AddFavoriteLocationStatusComponentInterface {

    override fun addFavoriteLocationStatusCancelled() {
        async {
            (popoverCreator as DaldaTraController).scheduleRefresh()
        }
    }

    override fun addFavoriteLocationStatusComplete() {
        async {
            (popoverCreator as DaldaTraController).scheduleRefresh()
        }
    }
}
