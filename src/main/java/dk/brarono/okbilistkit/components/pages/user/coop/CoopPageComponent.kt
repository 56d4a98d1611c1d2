/*
 * Wraps a coop membership component to answer two page-level questions: whether the user can
 * select a coop membership, and what the current membership number is. Both methods first wait for
 * the current membership and then branch on whether it is present.
 */
package dk.brarono.okbilistkit.components.pages.user.coop

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dialogs.NavigationPresenterCreator
import dk.brarono.okbilistkit.components.models.coop.CoopMembershipComponentInterface
import dk.brarono.okbilistkit.components.models.user.flow.UserCoordinatorStatusComponentInterface

class CoopPageComponent(
        private val coopMembershipComponent: CoopMembershipComponentInterface
) : Component(), CoopPageComponentInterface {
    /**
     * Raised by coopMembershipNumber when no membership value is available, whether the fetch
     * failed or returned nothing.
     */
    sealed class CoopError : Exception() {
        object unknown : CoopError()
    }

    override fun canSelectCoopMembership(
        navigationPresenterCreator: NavigationPresenterCreator,
        userCoordinatorStatus: UserCoordinatorStatusComponentInterface
    ): Promise<Unit, Exception, Any?> = promiseAsync {
        val coopMembership = coopMembershipComponent.coopMembership().waitForResult().valueOrNull

        // An existing membership ends the check with success, without asking the membership
        // component.
        if (coopMembership != null) {
            return@promiseAsync success(Unit)
        }

        val result = coopMembershipComponent.canSelectCoopMembership(navigationPresenterCreator, userCoordinatorStatus).waitForResult()

        // A non-null error from the check is forwarded as the error; otherwise the check's value
        // is returned as success.
        result.errorOrNull?.let {
            error(it)
        } ?: success(result.valueOrNull!!)
    }

    override fun coopMembershipNumber(): Promise<Int, Exception, Any?> {
        val promise = Promise<Int, Exception, Any?>()
        async {
            val coopMembership = coopMembershipComponent.coopMembership().waitForResult().valueOrNull
            if (coopMembership == null) {
                promise.returnError(CoopError.unknown)
            } else {
                promise.returnValue(coopMembership.number)
            }
        }
        return promise
    }
}
