package dk.brarono.okbilistkit.components.models.user.flow

import dk.brarono.componentkit3.Component
import dialogs.DaldaTraController
import dialogs.DefaultPopoverCreator

public class UserCoordinatorStatusComponent(private val popoverCreator: DaldaTraController) :
    Component(), UserCoordinatorStatusComponentInterface {

    override fun userCoordinatorStatusComplete() {
        // popoverCreator must be a DefaultPopoverCreator, or the cast fails inside the async
        // block.
        async {
            (popoverCreator as DefaultPopoverCreator).scheduleRefresh()
        }
    }
}
