/*
 * Co-op membership failures: defined, adding failed, deleting failed, none held, or unknown; all
 * are data-free classes matched by type.
 */
package dk.brarono.okdevicekit.entities.errors

import dk.brarono.handleable.exception.HandleableException

sealed class CoopMembershipError : HandleableException() {
    class definedError : CoopMembershipError()

    class errorAddingCoopMembership : CoopMembershipError()

    class errorDeletingCoopMembership : CoopMembershipError()

    class noCoopMembership : CoopMembershipError()

    class unknown : CoopMembershipError()
}
