/*
 * The single failure handed back when logout or user deletion does not succeed.
 */
package dk.brarono.okbilistkit.components.models.user.logout

import dk.brarono.handleable.exception.HandleableException

sealed class LogoutError : HandleableException() {
    class logoutFailure : LogoutError()
}
