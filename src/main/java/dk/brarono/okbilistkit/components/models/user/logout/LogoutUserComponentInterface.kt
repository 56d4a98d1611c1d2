/*
 * Logout and user deletion, each returning a promise whose Boolean reports the outcome or whose
 * error reports the failure.
 */
package dk.brarono.okbilistkit.components.models.user.logout

import dk.brarono.componentkit3.Promise

interface LogoutUserComponentInterface {
    fun logout(): Promise<Boolean, Throwable, Any?>

    fun deleteUser(): Promise<Boolean, Throwable, Any?>
}
