package dk.brarono.okbilistkit.components.models.user.flow

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.ComponentKit
import dialogs.DaldaTraController

/**
 * The user flow's end (signed in, or cancelled): the popover the flow's steps were shown on
 * closes, on the main executor. A flow that goes on after the user flow opens its next step on
 * the controller's popover again (NavigationHelper's first step shows it).
 */
public class UserCoordinatorStatusComponent(private val popoverCreator: DaldaTraController) :
    Component(), UserCoordinatorStatusComponentInterface {

    override fun userCoordinatorStatusComplete() {
        async {
            ComponentKit.getMainExecutor().execute { popoverCreator.dismiss() }
        }
    }
}
