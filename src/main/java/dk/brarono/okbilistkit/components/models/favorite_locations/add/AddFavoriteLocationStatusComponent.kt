package dk.brarono.okbilistkit.components.models.favorite_locations.add

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.ComponentKit
import dialogs.DaldaTraController
import dialogs.DaldaTraController as PopoverMarker

/**
 * popoverCreator is the add flow's popover. Cancel and complete both close it, on the main
 * executor: the add step has ended.
 */
internal class AddFavoriteLocationStatusComponent(
    private val popoverCreator: PopoverMarker
) : Component(), AddFavoriteLocationStatusComponentInterface {

    override fun addFavoriteLocationStatusCancelled() {
        async {
            ComponentKit.getMainExecutor().execute { (popoverCreator as DaldaTraController).dismiss() }
        }
    }

    override fun addFavoriteLocationStatusComplete() {
        async {
            ComponentKit.getMainExecutor().execute { (popoverCreator as DaldaTraController).dismiss() }
        }
    }
}
