/*
 * Declares a promise-returning existence check and a creation call for one file.
 */
package dk.brarono.okbilistkit.components.models.former_users

import dk.brarono.componentkit3.Promise

interface FormerUsersComponentInterface {

    fun checkIfFileExist(): Promise<Boolean, Throwable, Any?>

    fun createAppInstalledBeforeFile()
}
