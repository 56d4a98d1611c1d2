package dk.brarono.okbilistkit.components.models.vehicles.add_vehicle

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.ComponentKit

import dialogs.DaldaTraController
import dialogs.DaldaTraController as PopoverMarker

/**
 * A cancelled add schedules a refresh; a completed one closes the flow's popover on the main
 * executor (the vehicle is saved). The cast throws unless popoverCreator is a DaldaTraController.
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
            ComponentKit.getMainExecutor().execute { (popoverCreator as DaldaTraController).dismiss() }
        }
    }
}
