package session

import dk.brarono.okdevicekit.entities.LocalUser
import dk.brarono.okdevicekit.model.user.UserStoreComponentInterface

/**
 * Follows who is signed in, from the user store: [currentUser] is the user of the running
 * session, null when signed out.
 */
class UserSessionTracker(val userStore: UserStoreComponentInterface) {
    var currentUser: LocalUser? = null

    /** A user with another key (or none) took over: the session is now theirs. */
    suspend fun handleUserChange(user: Any?) {
        currentUser = user as LocalUser?
    }
}
