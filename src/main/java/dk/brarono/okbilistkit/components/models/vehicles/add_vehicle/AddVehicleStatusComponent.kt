package dk.brarono.okbilistkit.components.models.vehicles.add_vehicle

import dk.brarono.componentkit3.Component

import dialogs.DaldaTraController
import dialogs.DaldaTraController as PopoverMarker

/**
 * Both outcomes only schedule a refresh; the cast throws unless popoverCreator is a
 * DaldaTraController.
 */
class AddVehicleStatusComponent(
    private val popoverCreator: PopoverMarker
) : Component(), AddVehicleStatusComponentInterface {

    override fun addVehicleStatusCancelled() {
        async {
            (popoverCreator as DaldaTraController).scheduleRefresh()
        }
    }

    override fun addVehicleStatusComplete() {
        async {
            (popoverCreator as DaldaTraController).scheduleRefresh()
        }
    }
}
