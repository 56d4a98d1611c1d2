/*
 * Declares the coop membership operations as promises. The permission check fails with a plain
 * Exception, reads and writes fail with CoopMembershipError, and observer registration is keyed by
 * an ObserverKey.
 */
package dk.brarono.okbilistkit.components.models.coop

import app.common.ObserverKey
import dialogs.NavigationPresenterCreator
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.user.flow.UserCoordinatorStatusComponentInterface
import dk.brarono.okdevicekit.entities.CoopMembership
import dk.brarono.okdevicekit.entities.errors.CoopMembershipError

interface CoopMembershipComponentInterface {
    fun canSelectCoopMembership(
        navigationPresenterCreator: NavigationPresenterCreator,
        userCoordinatorStatus: UserCoordinatorStatusComponentInterface
    ): Promise<Unit, Exception, Any?>

    fun coopMembership(): Promise<CoopMembership, CoopMembershipError, Any?>

    fun deleteCoopMembership(): Promise<Unit, CoopMembershipError, Any?>

    /**
     * The types are wildcards, so callers cannot rely on its value or error types.
     */
    fun observeCoopMembership(key: ObserverKey): Promise<*, *, *>

    fun saveCoopMembership(membershipNumber: Int): Promise<Unit, CoopMembershipError, Any?>
}
