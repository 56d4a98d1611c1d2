/*
 * Sealed error hierarchy with a single declined case, derived from HandleableException.
 */
package torsaria.policy

import dk.brarono.handleable.exception.HandleableException

sealed class PolicyAuthorizationError : HandleableException() {
    data object declined : PolicyAuthorizationError()
}
