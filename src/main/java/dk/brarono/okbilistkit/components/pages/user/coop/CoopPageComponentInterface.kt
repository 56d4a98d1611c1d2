/*
 * Declares the coop page operations: checking whether a membership can be selected, given a
 * presenter creator and coordinator status, and fetching the membership number asynchronously.
 */
package dk.brarono.okbilistkit.components.pages.user.coop

import dk.brarono.componentkit3.Promise
import dialogs.NavigationPresenterCreator
import dk.brarono.okbilistkit.components.models.user.flow.UserCoordinatorStatusComponentInterface

interface CoopPageComponentInterface {
    fun canSelectCoopMembership(
            navigationPresenterCreator: NavigationPresenterCreator,
            userCoordinatorStatus: UserCoordinatorStatusComponentInterface
    ) : Promise<Unit, Exception, Any?>
    fun coopMembershipNumber() : Promise<Int, Exception, Any?>
}
