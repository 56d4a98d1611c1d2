package dk.brarono.okbilistkit.components.models.user.flow

import dk.brarono.componentkit3.Component
import dialogs.DaldaTraController
import dialogs.DaldaTraController as DefaultPopoverCreator

public class UserCoordinatorStatusComponent(private val popoverCreator: DaldaTraController) :
    Component(), UserCoordinatorStatusComponentInterface {

    override fun userCoordinatorStatusComplete() {
        // The popover creator refreshes its popover later, on the main executor.
        async {
            (popoverCreator as DefaultPopoverCreator).scheduleRefresh()
        }
    }
}
