/*
 * Keeps an empty marker file in the app's files directory: one method reports through a promise
 * whether it exists, and the other creates it only if absent. Both run their file work inside
 * async.
 */
package dk.brarono.okbilistkit.components.models.former_users

import app.bindings.AppContext
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import java.io.File
import java.io.IOException

class FormerUsersFileCreationComponent : Component(), FormerUsersComponentInterface {

    /**
     * Resolved once at construction, so AppContext must already hold a context by then.
     */
    private val file = File(AppContext.getContext().filesDir, INSTALLED_BEFORE_INFORMATION_PATH)


    private fun fileExist(file: File): Boolean {
        return try {
            file.exists()
        } catch (e: IOException) {
           false
        }
    }

    override fun checkIfFileExist(): Promise<Boolean, Throwable, Any?> {
        val response = Promise<Boolean, Throwable, Any?>()
        async {
            response.returnValue(fileExist(file))
        }
        return response
    }

    override fun createAppInstalledBeforeFile() {
        async {
            // Repeat calls find the file present and leave it unchanged.
            if (!fileExist(file)) {
                file.createNewFile()
            }
        }
    }
}
